/*
 * Builds on ZyBaseDialog's bottom layout: finds a GroupButtonUnSelected button row there, styles
 * it, and lets callers set labels, values, backgrounds, enabled states and a change listener. The
 * base constructor calls initDialog, which this class extends to run initButtonGroup after the
 * shared layout is inflated, so the group is ready before any subclass or caller uses it. Each
 * setter does nothing while buttonGroup is null, which happens when initDialog stopped early for a
 * null context or a finishing Activity and bottomLayout was never looked up.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class ButtonDialog extends ZyBaseDialog {
    protected GroupButtonUnSelected buttonGroup;
    private Listener_CompoundChange compoundListener;

    public ButtonDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener, theme);
    }

    public ButtonDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    public ButtonDialog(Context context, int theme, int windowAnimation, int gravity) {
        super(context, theme, windowAnimation, gravity);
    }

    public ButtonDialog(Context context, int theme, int windowAnimation) {
        super(context, theme, windowAnimation);
    }

    public ButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void initDialog(Context context) {
        super.initDialog(context);

        // Runs after super.initDialog, so bottomLayout has already been looked up in the inflated
        // base layout.
        initButtonGroup();
    }

    protected void initButtonGroup() {
        // bottomLayout stays null when initDialog returned early, and buttonGroup then stays null
        // too.
        if (bottomLayout == null) {
            return;
        }
        buttonGroup = (GroupButtonUnSelected) bottomLayout
                .findViewById(R.id.alert_group_btn_id);
        if (buttonGroup.getBottomLayout() != null) {
            // Right-aligns the buttons inside the group's own bottom layout.
            buttonGroup.getBottomLayout().setGravity(Gravity.RIGHT);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) buttonGroup.getBottomLayout()
                            .getLayoutParams();
            // Writing the existing params back goes through setLayoutParams, which requests a new
            // layout pass after the gravity change.
            if (params != null) {
                buttonGroup.getBottomLayout().setLayoutParams(params);
            }

        }
        int width = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_width);
        int height = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_height);
        // Both sets of params wrap the button width and use the dimen button height. Only the
        // params for the other buttons add the padding_margin_12 left margin, which spaces them
        // apart.
        LinearLayout.LayoutParams layoutParamsRight =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        LinearLayout.LayoutParams layoutParamsOther =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        layoutParamsOther.leftMargin = APP.getResources()
                .getDimensionPixelOffset(R.dimen.padding_margin_12);
        buttonGroup.setBottomLayoutParams(layoutParamsRight, layoutParamsOther);
        // The dialog width becomes the display width less Util.dipToPixel of 50. Because this is
        // non-zero, ZyBaseDialog.show uses it as the window width instead of its default.
        setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
    }

    public void setButtonTexts(int textArrId, Object[] values, int bgRight, int bgMiddle,
            int bgLeft) {
        // Loads the labels from a string-array resource and delegates, so both entry points style
        // the group the same way.
        java.lang.CharSequence[] textArr = APP.getResources().getTextArray(textArrId);
        setButtonTextArray(textArr, values, bgRight, bgMiddle, bgLeft);
    }

    /**
     *按钮设置
     * @param textArr  按钮显示的文字
     * @param values  按钮Value值
     * @param bgRight  最右边按钮背景
     * @param bgMiddle  中间按钮背景
     * @param bgLeft  最左边按钮背景
     */
    public void setButtonTextArray(java.lang.CharSequence[] textArr, Object[] values, int bgRight,
            int bgMiddle, int bgLeft) {
        if (buttonGroup == null) {
            return;
        }
        buttonGroup.setColor(R.color.color_font_alert_hint);
        // Every button gets the same ripple background. The three per-position arguments go to
        // setColorLeft, setColorRight and setColorMiddle instead.
        buttonGroup.setBackgroundResources(R.drawable.ripple_rect_bg, R.drawable.ripple_rect_bg,
                R.drawable.ripple_rect_bg);
        buttonGroup.setColorLeft(bgLeft);
        buttonGroup.setColorRight(bgRight);
        buttonGroup.setColorMiddle(bgMiddle);

        buttonGroup.setItemValue(values);
        buttonGroup.setItems(textArr);

    }

    public void setSelectedButton(int position, Object[] values) {
        if (buttonGroup == null) {
            return;
        }
        buttonGroup.setColor(R.color.color_font_alert_hint);
        buttonGroup.setBackgroundResources(R.drawable.online_title_bar_item_bg_sel,
                R.drawable.online_title_bar_item_bg_sel, R.drawable.online_title_bar_item_bg_sel);

        buttonGroup.setItemValue(values);

        // Marks the button at position as the default after the selected-state background has been
        // applied to all three slots.
        buttonGroup.setDefaultByIndex(position);
    }

    /**
     * 按钮背景色
     */
    public void setButtonColors(int position, Object[] values, int bgRight, int bgMiddle,
            int bgLeft) {
        if (buttonGroup == null) {
            return;
        }
        buttonGroup.setColor(R.color.color_font_alert_hint);
        // The group receives the backgrounds in the order bgMiddle, bgRight, bgLeft.
        buttonGroup.setBackgroundResources(bgMiddle, bgRight, bgLeft);

        buttonGroup.setItemValue(values);

        buttonGroup.setDefaultByIndex(position);
    }

    /**
     * 按钮是否Enabled
     */
    public void setButtonStates(int position, Object[] values, boolean enabled) {
        if (buttonGroup == null) {
            return;
        }
        buttonGroup.setItemValue(values);
        // position must be a valid child index of buttonContainer, since getChildAt returns null
        // for any other index.
        buttonGroup.buttonContainer.getChildAt(position).setEnabled(enabled);
    }

    public void setCompoundChangeListener(Listener_CompoundChange onchange) {
        // Attached only when the group exists; with no group the call just stores the listener.
        compoundListener = onchange;
        if (buttonGroup != null) {
            buttonGroup.setCompoundChangeListener(compoundListener);
        }
    }

    @Nullable
    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    @Nullable
    public LinearLayout getRootLayout2() {
        return rootLayout;
    }

    public GroupButtonUnSelected getButtonGroup() {
        return buttonGroup;
    }
}
