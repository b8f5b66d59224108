/*
 * Shows a caller-supplied view as a positioned popup: the constructor stores position and size,
 * setBodyView supplies the content, and build places it with RelativeLayout margins. Hit testing
 * and both animations use bodyView, so setBodyView must be called before build. Opening scales up
 * with a fade-in over 200 ms; closing fades to 0.1 alpha over 300 ms.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 站点
 */
public class WindowSite extends AbsWindow {

    public View bodyView;
    public int marginLeft;
    public int marginTop;
    public int width;
    public int height;
    /**
     * Passed as RELATIVE_TO_SELF pivot values to the scale animation in onEnterAnimation, so they
     * are fractions of the body view's own size.
     */
    public float pivotX;
    public float pivotY;
    public OnClickListener clickListener;

    public WindowSite(Context context, int x, int y, int width, int height) {
        super(context);
        this.marginLeft = x;
        this.marginTop = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        bodyView.setLayoutParams(layoutParams);
        addRoot(bodyView);
        // The listener is attached only if setOnClickListener ran before build; later calls just
        // update the field.
        if (clickListener != null) {
            bodyView.setOnClickListener(clickListener);
        }
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public WindowSite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowSite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Tests against bodyView's layout bounds, which are in its parent's coordinates, so x and y
     * must be in that same space; the float coordinates are truncated to int first.
     */
    @Override
    public boolean contains(float x, float y) {
        Rect bubbleBounds = new Rect(bodyView.getLeft(), bodyView.getTop(), bodyView.getRight(),
                bodyView.getBottom());
        if (bubbleBounds.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    /**
     * Stores instead of attaching, so taps are delivered to bodyView during build, not to the
     * window itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setWindowPivotY(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onCloseAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        onCloseAnimation(bodyView, alphaAnimation);
    }

    @Override
    public void onEnterAnimation() {
        // Scales from 0 to 1.05 together with an alpha ramp from 0.5 to 1.0; the set's 200 ms
        // duration applies to both child animations.
        ScaleAnimation scaleAnimationOut = new ScaleAnimation(0, 1.05f, 0, 1.05f,
                Animation.RELATIVE_TO_SELF, pivotY, Animation.RELATIVE_TO_SELF, pivotX);
        scaleAnimationOut.setInterpolator(new AccelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);

        AnimationSet enterAniSet = new AnimationSet(true);
        enterAniSet.addAnimation(alphaAnimation);
        enterAniSet.addAnimation(scaleAnimationOut);
        enterAniSet.setDuration(200);
        onOpenAnimation(bodyView, enterAniSet);
    }
}
