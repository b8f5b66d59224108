/*
 * Draws a fixed introduction bitmap that rotates half a turn and slides up by 150 dp while show
 * runs, and reverses while hide runs. show and hide set shown and restart the same IvAnimation.
 * That animation maps its time to progress, 0 hidden and 1 shown, and tells the listener when a
 * hide finishes. onDraw turns progress into a rotation and a scroll, and onTouchEvent ignores
 * touches above the bitmap's resting top.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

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
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

// iv is introdecution.
public class ViewIv extends View {

    public boolean shown;
    public AnimationEndListener listener;

    @Override
    public void onDraw(Canvas canvas) {
        // Rotates by progress * 180 degrees about the centre of a width-sized square whose top is
        // the bitmap's top, -hiddenOffset below the view top.
        canvas.rotate(progress * 180,getWidth()/2,-hiddenOffset+getWidth()/2);
        // Scrolls the content up by progress * 150 dp, so at progress 1 the bitmap, drawn 150 dp
        // down, is raised to the top of the view.
        scrollTo(getLeft(), (int) (-hiddenOffset * progress));
        canvas.drawBitmap(image, 0, -hiddenOffset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // hiddenOffset is negative, so -hiddenOffset is the 150 dp line where the bitmap is drawn;
        // touches above it are not consumed.
        if (event.getY() < -hiddenOffset) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 展开/收起时的旋转动画，收起结束时通知监听器。
     */
    public class IvAnimation extends Animation {

        @Override
        public void applyTransformation(float t, Transformation trans) {
            // Fill-after keeps calling this with the final time. Once t has reached 1, the flag
            // stops further updates and a second end callback.
            if (animationEnded) {
                return;
            }
            animationEnded = t == 1;
            if (shown) {
                progress = t;
            } else {
                progress = 1 - t;
                if(listener!=null){
                    if(t== 1){
                        listener.onAnimationEnd();
                    }
                }
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setDuration(ANIMATION_DURATION);
            // The overshoot interpolator lets t pass 1 before settling, so progress briefly goes
            // past 1, or below 0 when hiding, and the rotation overshoots.
            setInterpolator(new OvershootInterpolator(1.5f));
        }
    }

    public static final int ANIMATION_DURATION = 250;

    public IvAnimation animation;

    public Bitmap image;
    public float hiddenOffset;
    public float progress = 0;
    private boolean animationEnded;
    public Paint paint;

    public ViewIv(Context context) {
        super(context);
        animation = new IvAnimation();
        shown = false;
        init();
    }

    public ViewIv(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = new IvAnimation();
        shown = false;
        init();
    }

    private void init() {
        paint = new Paint();
        // -2 * 75 dp, that is -150 dp in pixels.
        hiddenOffset = -2* Util.dipToPixel2(getContext(), 75);
        image = ((BitmapDrawable)APP.getResources().getDrawable(R.drawable.booklist_intuduce_iv)).getBitmap();
    }

    public boolean isShowing() {
        return shown;
    }

    public void show() {
        shown = true;
        // Clearing the flag lets the reused animation update progress again.
        animationEnded = false;
        startAnimation(animation);
    }

    public void hide() {
        shown = false;
        animationEnded = false;
        startAnimation(animation);
    }

    public void setIAnimationListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public interface AnimationEndListener {

        public void onAnimationEnd();
    }
}
