/*
 * Extends CardDialog with a row of group buttons taken from the bottom layout. init runs the base
 * setup and then setupButtons. setupButtons finds the button group, right-aligns it, sets button
 * height and spacing, and sets the dialog width to the display width minus 50dp. The setButtons
 * overloads fill in labels, item values, text colour and backgrounds. setCompoundListener attaches
 * the change listener. Each setter skips the group while it is null, which is the case when there
 * is no bottom layout.
 */
package re;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class GroupButtonDialog extends CardDialog {

    public GroupButtonDialog(Context context) {
        // Default style for the context-only constructor is DialogYesDimEnabled.
        super(context, R.style.DialogYesDimEnabled);
    }

    public GroupButtonDialog(Context context, boolean cancelable,
                   DialogInterface.OnCancelListener cancelListener, int backgroundStyle) {
        super(context, cancelable, cancelListener, backgroundStyle);
    }

    public GroupButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public GroupButtonDialog(Context context, int theme, int style) {
        super(context, theme, style);
    }

    public GroupButtonDialog(Context context, int theme, int style, int effectStyle) {
        super(context, theme, style, effectStyle);
    }

    /**
     * Null until setupButtons finds it; stays null when the dialog has no bottom layout.
     */
    public GroupButtonUnSelected groupButton;
    /**
     * Always stored, but handed to the group only if the group exists at the time
     * setCompoundListener is called.
     */
    public Listener_CompoundChange compoundListener;

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs after super.init because it reads bottomLayout.
        setupButtons();
    }

    public GroupButtonUnSelected getGroupButton() {
        return groupButton;
    }

    /**
     * @param resourceIDStringArray 从资源文件中获取string数组资源Id
     * @param values                每个item按钮对应的值
     */

    public void setButtonsFromArray(int resourceIDStringArray, Object[] values, int colorRight, int colorMiddle,
                                    int colorLeft) {
        // getTextArray keeps any styled spans in the labels, which are then passed as
        // CharSequences.
        CharSequence[] nameArray = APP.getResources().getTextArray(resourceIDStringArray);
        setButtons(nameArray, values, colorRight, colorMiddle, colorLeft);
    }

    public void setButtons(int resourceIDStringArray, Object[] values, int itemLeftBg, int itemMiddleBg, int itemRightBg) {
        if (groupButton == null) return;
        groupButton.setColor(R.color.color_font_alert_hint);
        // setBackgroundResources takes left, right, middle, so the right and middle arguments are
        // swapped relative to this method's parameter order.
        groupButton.setBackgroundResources(itemLeftBg, itemRightBg, itemMiddleBg);
        groupButton.setItemValue(values);
        groupButton.setItems(resourceIDStringArray);
    }

    public void setButtons(int resourceIDStringArray, Object[] values) {
        if (groupButton == null) return;
        groupButton.setColor(R.color.color_font_alert_hint);
        groupButton.setBackgroundResources(R.drawable.online_title_bar_item_bg_sel,
                R.drawable.online_title_bar_item_bg_sel,
                R.drawable.online_title_bar_item_bg_sel);
        groupButton.setItemValue(values);
        groupButton.setItems(resourceIDStringArray);
    }

    public void setButtons(CharSequence[] stringArray, Object[] values, int colorRight, int colorMiddle, int colorLeft) {
        if (groupButton == null) return;
        groupButton.setColor(R.color.color_font_alert_hint);
        // This overload always uses ripple backgrounds; the three colour arguments set the text
        // colours for the right, middle and left positions.
        groupButton.setBackgroundResources(R.drawable.ripple_rect_bg,
                R.drawable.ripple_rect_bg,
                R.drawable.ripple_rect_bg);
        groupButton.setColorLeft(colorLeft);
        groupButton.setColorRight(colorRight);
        groupButton.setColorMiddle(colorMiddle);
        groupButton.setItemValue(values);
        groupButton.setItems(stringArray);

    }

    public void setSelectedButtons(int position, Object[] values, boolean isChanged) {
        if (groupButton == null) return;
        groupButton.setItemValue(values);
        // Replaces the item values and then selects position, passing isChanged through to the
        // group.
        groupButton.selectItem(position, isChanged);
    }

    public void setCompoundListener(Listener_CompoundChange l) {
        this.compoundListener = l;
        if (groupButton != null) {
            groupButton.setCompoundChangeListener(compoundListener);
        }
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Nullable
    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public void setupButtons() {
        if (bottomLayout == null) return;
        // The bottom layout must contain a GroupButtonUnSelected with alert_group_btn_id; if it
        // does not, the calls below fail.
        groupButton = (GroupButtonUnSelected) bottomLayout.findViewById(R.id.alert_group_btn_id);
        if (groupButton.getBottomLayout() != null) {
            groupButton.getBottomLayout().setGravity(android.view.Gravity.END);
            // set layout params
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    groupButton.getBottomLayout().getLayoutParams();
            if (layoutParams != null) {
                // Setting the same params object back makes the view request a new layout after
                // the gravity change.
                groupButton.getBottomLayout().setLayoutParams(layoutParams);
            }
        }

        APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_width);
        int height = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_height);
        LinearLayout.LayoutParams parLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        // The container and each item wrap their width and share the fixed button height; each
        // item also gets a left margin from padding_margin_12.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        itemLp.leftMargin = APP.getResources().getDimensionPixelOffset(R.dimen.padding_margin_12);
        groupButton.setBottomLayoutParams(parLp, itemLp);
        // For example, if 50dp converts to 150 px on a display 1080 px wide, the dialog width
        // becomes 930 px.
        setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
    }
}
