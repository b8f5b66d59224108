/*
 * Context menu base for switch dialogs: the constructor gets the vibrator and applies the button
 * style, and show vibrates before displaying. Subclasses must assign switchButton, titleView and
 * contentView, since the switch and title methods here use them without null checks. The button
 * getters look views up in rootLayout and fall back to new, detached TextViews when the lookup
 * fails.
 */
package dialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

import listeners.CheckChangeListener;

public class SwitchDialog extends ZYContextMenu {

    public Line_SwitchButton switchButton;
    public Vibrator vibrator;
    public TextView titleView;
    public View contentView;

    public SwitchDialog(Context context, int style) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        applyStyle(style);
        if (getRightButton() != null) {
            getRightButton().setTextColor(getContext().getResources().getColorStateList(R.color.select_color_enable_mdcolor_alphamd));
        }

    }

    public void setSwitchLabel(String msg, boolean isChecked) {
        switchButton.setText(msg);
        switchButton.setChecked(isChecked);
    }

    /**
     * 不显示取消按钮
     */
    @Override
    public void initCancelButton() {

    }

    public void setCheckListener(CheckChangeListener listener) {
        switchButton.setListenerCheck(listener::onCheckChanged);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns null if the id is absent, and a new TextView outside the dialog if the lookup
     * throws, as when rootLayout is null; every call does a fresh lookup.
     */
    public TextView getRightButton() {
        TextView rightBtn = null;
        try {
            rightBtn = (TextView) rootLayout.findViewById(R.id.dialog_bottom_right);
        } catch (Exception e) {
            rightBtn = new TextView(getContext());
        }
        return rightBtn;
    }

    /**
     * The left button is returned only when the layout also has a middle button; without one, the
     * left slot is served by getMiddleButton and this returns a detached TextView.
     */
    public TextView getLeftButton() {
        TextView leftButton = null;
        try {
            if (rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
                leftButton = (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
            } else {
                leftButton = new TextView(getContext());
            }
        } catch (Exception e) {
            leftButton = new TextView(getContext());
        }
        return leftButton;
    }

    public TextView getMiddleButton() {
        TextView middleButton = null;
        try {
            if (rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
                middleButton = (TextView) rootLayout.findViewById(R.id.dialog_bottom_middle);
            } else {
                middleButton = (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
            }
        } catch (Exception e) {
            middleButton = new TextView(getContext());
        }
        return middleButton;
    }

    public boolean isSwitchOn() {
        return switchButton.isChecked();
    }

    /**
     * 设定对话框的样式
     *
     * @param style 对话框样式
     *
     */
    public void applyStyle(int style) {
        // The Boolean array and three colors are passed straight to setButtons; the accent color
        // comes from the dialog context while the hint and title colors come from APP resources.
        setButtons(style, new Boolean[]{false, false, true}, getContext().getResources().getColor(R.color.select_color_enable_mdcolor_alphamd), APP.getResources().getColor(
                R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_title_dialog));
    }

    @Override
    public void show() {
        if (vibrator != null) {
            vibrator.vibrate(300);
        }
        super.show();
    }

    /**
     * Sets one listener on all three buttons; because each getter is called twice, a fallback view
     * created during a null check is not the one that receives the listener.
     */
    public void setButtonListener(View.OnClickListener listener) {
        if (getRightButton() != null) {
            getRightButton().setOnClickListener(listener);
        }
        if (getMiddleButton() != null) {
            getMiddleButton().setOnClickListener(listener);
        }
        if (getLeftButton() != null) {
            getLeftButton().setOnClickListener(listener);
        }
    }
}
