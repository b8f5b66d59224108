/*
 * Tracks the progress of a cover animation for a view: the inner animation stores each
 * interpolated time it is given in the shared mInterpolatedTime field, and startAnimation swaps
 * any running animation for a fresh 500 ms one and requests a redraw. isAnimationComplete then
 * reads that same field to tell whether the end was reached.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class CustomAnimationView extends View {
    public CoverAnimation mCoverAnimation = new CoverAnimation();
    /**
     * Written by the inner animation, and reset to 0 by cancel and resetAnimation.
     */
    public float mInterpolatedTime;

    public CustomAnimationView(Context context) {
        super(context);
    }

    public CustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An inner class, so it can write the outer view's progress field directly.
     */
    public class CoverAnimation extends IreaderAnimation {
        @Override
        public void initialize() {
            super.initialize();
        }

        @Override
        public void cancel() {
            super.cancel();
            mInterpolatedTime = 0;
        }

        @Override
        public void applyTransformation(float interpolatedTime) {
            mInterpolatedTime = interpolatedTime;
        }

    }

    /**
     * Exact comparison: true only after applyTransformation received exactly 1, so a last value of
     * 0.999 still counts as unfinished.
     */
    public boolean isAnimationComplete(){
        return mInterpolatedTime == 1;
    }

    /**
     * Leaves mCoverAnimation null, so it must be rebuilt, as startAnimation does, before it is
     * used again.
     */
    public void resetAnimation(){
        if (mCoverAnimation != null) {
            mCoverAnimation.cancel();
            mCoverAnimation = null;
        }
        mInterpolatedTime = 0;
    }

    public void startAnimation(){
        resetAnimation();
        mCoverAnimation = new CoverAnimation();
        mCoverAnimation.setDuration(500);
        mCoverAnimation.start();
        invalidate();
    }
}
