/*
 * ReaderPopup that keeps its content view and, when animation is enabled, starts the
 * AnimationDrawable background of the view with id animViewId after each show. Dismiss errors are
 * swallowed, and showAtLocation errors are printed rather than thrown.
 */
package popup;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 带有动画的提示弹窗。
 */
public class AnimatedPopup extends ReaderPopup {
    public int animViewId;
    public View rootView;

    public AnimatedPopup(View contentView) {
        super(contentView);
        rootView = contentView;
    }

    public AnimatedPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        rootView = contentView;
    }

    public AnimatedPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        rootView = contentView;
    }

    /**
     * Precondition when animation is enabled: animViewId must name an ImageView in rootView whose
     * background is an AnimationDrawable, or the lookup or cast fails.
     */
    private void startAnimation() {
        if (isAnimationEnabled()) {
            final ImageView animView = rootView.findViewById(animViewId);
            final AnimationDrawable animation = (AnimationDrawable) animView.getBackground();
            // The start is posted to the view's message queue, so it runs after the current show
            // call returns.
            animView.post(new Runnable() {
                public void run() {
                    animation.start();
                }
            });
        }
    }

    public void setAnimViewId(int animViewId) {
        this.animViewId = animViewId;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startAnimation();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startAnimation();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            // If showing throws, startAnimation is skipped along with it.
            super.showAtLocation(parent, gravity, x, y);
            startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
