/*
 * Wraps a content view in a popup that dismisses on a touch-down while showing and can be placed
 * at exact window coordinates.
 */
package pop;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import popup.BasePopupWindow;

public class SimplePopup extends BasePopupWindow {


    /**
     * Only this constructor sizes the popup to its content and runs bindContent; the sized
     * constructors skip bindContent.
     */
    public SimplePopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindContent(contentView);
    }

    public SimplePopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SimplePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void initContent() {

    }

    public void showAt(View parent, int x, int y) {
        // With no gravity, x and y count from the parent window's top-left.
        super.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void bindContent(View parent) {

        setAnimationStyle(-1);
    }

    @Override
    public void handleTouch(View v, MotionEvent event) {
        // Any touch-down reaching this handler dismisses the popup, wherever it lands.
        if (isShowing()
                && event.getAction() == MotionEvent.ACTION_DOWN
        ) {
            dismiss();
        }
    }


}
