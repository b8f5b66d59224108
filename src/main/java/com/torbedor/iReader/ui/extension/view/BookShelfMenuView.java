/*
 * Draws the bookshelf menu button bitmap in its own view and slides it into and out of place while
 * rotating it. progress 0 is the closed state: the bitmap sits hiddenOffset below menuTop,
 * unscrolled and unrotated. At progress 1 the view is scrolled up by hiddenOffset and the bitmap
 * is rotated 180 degrees. show and hide set open and restart MenuAnimation, whose
 * applyTransformation turns the interpolated time into progress, forward when opening and reversed
 * when closing, and then invalidates. The listener hears only the end of a hide.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

/**
 * 书架menu button按钮，单独一层view，带滑出、收回动画
 */
public class BookShelfMenuView extends View {

    public float progress = 0;
    public Paint paint;
    public MenuAnimation animation;
    public boolean open = false;
    public Bitmap menuBitmap;
    public float menuTop;
    /**
     * Distance the bitmap rests below menuTop when closed; it starts at twice menuItemSize and
     * setMenu replaces it.
     */
    public float hiddenOffset;
    public static final int DURATION = 250;

    public AnimationListener listener;
    /**
     * Stops applyTransformation after the final frame; show and hide clear it before each start.
     */
    private boolean animationEnded;

    public BookShelfMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookShelfMenuView(Context context) {
        super(context);
        init();
    }

    private void init() {
        animation = new MenuAnimation();
        paint = new Paint();
        hiddenOffset = 2 * BookShelfWindowMenu.menuItemSize;
        menuBitmap = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is width/2 below the bitmap's resting top, which is its centre when the bitmap
        // is as tall as the view is wide. For example, progress 0.5 gives 90 degrees, and
        // overshoot past 1 turns it beyond 180.
        canvas.rotate(180 * progress, getWidth() / 2, menuTop + hiddenOffset + getWidth() / 2);
        // For example, hiddenOffset 200 and progress 0.5 give scrollY 100, so the bitmap appears
        // 100 pixels above its resting place.
        scrollTo(0, (int) (hiddenOffset * progress));
        canvas.drawBitmap(menuBitmap, 0, menuTop + hiddenOffset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While closed, touches above the bitmap's resting top return false so they can reach
        // views underneath.
        if (!open && event.getY() < menuTop + hiddenOffset) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void show() {
        open = true;
        animationEnded = false;
        startAnimation(animation);
    }

    public void hide() {
        open = false;
        animationEnded = false;
        startAnimation(animation);
    }

    public void setIAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {
        void onAnimationEnd();
    }

    public class MenuAnimation extends Animation {
        public MenuAnimation() {
            super();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Fill-after calls this again with 1 on every later draw; only the first final frame
            // is applied, so the end callback fires once and invalidate does not loop.
            if (animationEnded) {
                return;
            }
            // OvershootInterpolator returns exactly 1 at the end of the run, so this equality test
            // marks the final frame.
            animationEnded = interpolatedTime == 1.0f;
            if (BookShelfMenuView.this.open) {
                BookShelfMenuView.this.progress = interpolatedTime;
            } else {
                // Closing runs progress from 1 down to 0, and the overshoot briefly pushes it
                // below 0.
                BookShelfMenuView.this.progress = 1.0f - interpolatedTime;
                // Only the end of a hide is reported; the end of a show is not.
                if (listener != null && interpolatedTime == 1.0f) {
                    listener.onAnimationEnd();
                }
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // This runs when the animation is initialized, so fill-after, the duration and the
            // interpolator are set again on each start.
            setFillAfter(true);
            setDuration(DURATION);
            setInterpolator(new OvershootInterpolator(1.5f));
        }
    }

    public void reloadBitmap() {
        // Replaces any bitmap given through setMenu with the resource one and repaints at the
        // current progress.
        menuBitmap = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
        invalidate();
    }

    /**
     * @param hiddenOffset menu图片隐藏的尺寸
     * @param menuTop      屏幕menu图片Y的位置
     * @param bitmap       menu的图片
     **/
    public void setMenu(float hiddenOffset, float menuTop, Bitmap bitmap) {
        // No animation is started; the new geometry shows at the current progress on the next
        // draw.
        this.menuTop = menuTop;
        this.hiddenOffset = hiddenOffset;
        this.menuBitmap = bitmap;
        invalidate();
    }

}
