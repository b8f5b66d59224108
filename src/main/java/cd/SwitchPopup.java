/*
 * Popup with two text options, open and close, whose clicks both go through one handler to an
 * optional listener. A press-down outside the popup's bounds while it is showing dismisses it, and
 * highlightOpen or highlightClose darkens the chosen option.
 */
package cd;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.read.R;

import popup.BasePopupWindow;

public class SwitchPopup extends BasePopupWindow {


    public static interface OnSwitchClickListener {
        public void onClick(View view);
    }

    private OnSwitchClickListener listener;

    /**
     * Reads listener at click time, so setListener may be called after construction, and with no
     * listener clicks do nothing.
     */
    public View.OnClickListener clickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };

    public TextView openTv;
    public TextView closeTv;

    public SwitchPopup(View contentView) {
        super(contentView);
        // The clickHandler field initializer has already run when super returns, so bindContent
        // attaches a non-null handler to both views.
        bindContent(contentView);
    }

    public SwitchPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        bindContent(contentView);
    }

    public SwitchPopup(View contentView, int width, int height,
                       boolean focusable) {
        super(contentView, width, height, focusable);
        bindContent(contentView);
    }

    public TextView getOpenTv() {
        return openTv;
    }

    public TextView getCloseTv() {
        return closeTv;
    }

    /**
     * Valid only after bindContent has run, which every constructor does.
     */
    public void setOpenText(String text) {
        openTv.setText(text);
    }

    public void setCloseText(String text) {
        closeTv.setText(text);
    }

    public void highlightOpen() {
        // Both highlight methods use black with alpha 0xaa (170) for the chosen option and 0x66
        // (102) for the other, so the chosen one is darker.
        openTv.setBackgroundColor(Color.parseColor("#aa000000"));
        closeTv.setBackgroundColor(Color.parseColor("#66000000"));
    }

    public void highlightClose() {
        openTv.setBackgroundColor(Color.parseColor("#66000000"));
        closeTv.setBackgroundColor(Color.parseColor("#aa000000"));
    }

    @Override
    public void bindContent(View contentView) {
        openTv = (TextView) contentView.findViewById(R.id.switch_open_tv);
        closeTv = (TextView) contentView.findViewById(R.id.switch_close_tv);

        openTv.setOnClickListener(clickHandler);
        closeTv.setOnClickListener(clickHandler);
    }

    @Override
    public void initContent() {

    }

    @Override
    public void handleTouch(View view, MotionEvent event) {
        // Only a press-down while showing is checked, so moves or releases outside do not dismiss.
        if (isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (isOutside(y, x)) {
                dismiss();
            }
        }
    }

    /**
     * Arguments are taken as y then x, and x is compared with the width and y with the height;
     * callers pass them in that order.
     */
    public boolean isOutside(int y, int x) {
        // Bounds are inclusive, so a touch exactly at the width or height still counts as inside.
        return x < 0 || y < 0 || x > getWidth() || y > getHeight();
    }

    public void setListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

}
