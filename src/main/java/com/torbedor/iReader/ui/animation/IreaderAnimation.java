package com.torbedor.iReader.ui.animation;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * An animation driven by the drawing of a view: the view calls onCallDraw from its draw, which
 * hands the progress (0 to 1, eased) to applyTransformation and asks for the next frame until the
 * duration has passed. The last frame is always applied with exactly 1.
 */
public abstract class IreaderAnimation {

    public interface IreaderAnimationListener {
        void onAnimationStart(IreaderAnimation animation);

        void onAnimationRepeat(IreaderAnimation animation);

        void onAnimationEnd(IreaderAnimation animation);
    }

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private long mDuration;
    private long mStartOffset;
    private long mStartTime = -1;
    private boolean mStarted;
    private boolean mInitialized;
    private boolean mEnded;
    private IreaderAnimationListener mListener;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public void setAnimationListener(IreaderAnimationListener listener) {
        mListener = listener;
    }

    /** The animation runs from the next onCallDraw on. */
    public void start() {
        mStarted = true;
        mEnded = false;
        mStartTime = -1;
    }

    public void reset() {
        mStarted = false;
        mInitialized = false;
        mEnded = false;
        mStartTime = -1;
    }

    public void cancel() {
        if (mStarted && !mEnded) {
            mEnded = true;
            if (mListener != null) {
                mListener.onAnimationEnd(this);
            }
        }
        mStarted = false;
    }

    /** Called once, on the first frame. */
    public void initialize() {
        mInitialized = true;
    }

    /**
     * Advances the animation to the current time; call it from the view's draw.
     */
    public void onCallDraw(View view) {
        if (!mStarted || mEnded) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStartTime < 0) {
            mStartTime = now;
        }
        if (!mInitialized) {
            initialize();
            if (mListener != null) {
                mListener.onAnimationStart(this);
            }
        }
        long elapsed = now - mStartTime - mStartOffset;
        if (elapsed < 0) {
            view.postInvalidateOnAnimation();
            return;
        }
        float normalized = mDuration <= 0 ? 1f : Math.min(1f, (float) elapsed / mDuration);
        applyTransformation(normalized >= 1f ? 1f : mInterpolator.getInterpolation(normalized));
        if (normalized >= 1f) {
            mEnded = true;
            if (mListener != null) {
                mListener.onAnimationEnd(this);
            }
        } else {
            view.postInvalidateOnAnimation();
        }
    }

    protected abstract void applyTransformation(float interpolatedTime);

    /** Whether start() was called and the animation is running or has run. */
    public boolean hasStarted() {
        return mStarted;
    }

    /** Whether the last frame has been applied (or the animation was cancelled). */
    public boolean hasEnded() {
        return mEnded;
    }
}
