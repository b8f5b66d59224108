package scroller;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Two-axis scroller. In MODE_SCROLL both axes interpolate over one shared duration. In MODE_FLING
 * each axis runs its own phases, SPLINE and then CUBIC or SPRING, and finishes on its own.
 */
public class FlingScroller {
    public static final int MODE_SCROLL = 0;
    public static final int MODE_FLING = 1;

    public AxisScroller mScrollerX;
    public AxisScroller mScrollerY;
    public final Interpolator mInterpolator;
    // mode
    public int mMode;

    /**
     * The X axis gets scrollFriction and the Y axis gets flingFriction. The physical coefficient
     * is static, so the last context passed sets it for every instance.
     */
    public FlingScroller(Context context, Interpolator interpolator, float scrollFriction, float flingFriction) {
        mInterpolator = interpolator;
        mScrollerX = new AxisScroller();
        mScrollerY = new AxisScroller();
        AxisScroller.initPhysicalCoefficient(context);
        mScrollerX.setFriction(scrollFriction);
        mScrollerY.setFriction(flingFriction);
    }

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, AxisScroller.DEFAULT_FRICTION, AxisScroller.DEFAULT_FRICTION);
    }

    public final boolean isFinished() {
        return mScrollerX.mFinished && mScrollerY.mFinished;
    }

    /**
     * Only the flags change and positions stay as they are. abortAnimation, by contrast, snaps
     * both axes to their final positions.
     */
    public final void setFinished(boolean finished) {
        mScrollerX.mFinished = mScrollerY.mFinished = finished;
    }

    public final int getCurrX() {
        return mScrollerX.mCurr;
    }

    public final int getCurrY() {
        return mScrollerY.mCurr;
    }


    /**
     * Magnitude of the two axis velocities. For example, 300 and 400 give 500.
     */
    public float getCurrVelocity() {
        return (float) Math.sqrt(mScrollerX.mCurrVelocity * mScrollerX.mCurrVelocity + mScrollerY.mCurrVelocity *
                mScrollerY.mCurrVelocity);
    }

    public final int getStartX() {
        return mScrollerX.mStart;
    }

    public final int getStartY() {
        return mScrollerY.mStart;
    }

    public final int getFinalX() {
        return mScrollerX.mFinal;
    }

    public final int getFinalY() {
        return mScrollerY.mFinal;
    }

    /**
     * Measured from the earlier of the two axis start times. Phase changes shift those start
     * times.
     */
    public int getTimePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() -
                Math.min(mScrollerX.mStartTime, mScrollerY.mStartTime));
    }

    public final int getDuration() {
        return Math.max(mScrollerX.mDuration, mScrollerY.mDuration);
    }

    /**
     * Extend the scroll animation. This allows a running animation to scroll
     * further and longer, when used with {@link #setFinalX(int)} or {@link #setFinalY(int)}.
     *
     * @param extend Time to scroll from now on, in milliseconds.
     * @see #setFinalX(int)
     * @see #setFinalY(int)
     */
    public void extendDuration(int extend) {
        mScrollerX.extendDuration(extend);
        mScrollerY.extendDuration(extend);
    }

    /**
     * Sets the final position (X) for this scroller.
     *
     * @param newX The new X offset.
     * @see #extendDuration(int)
     * @see #setFinalY(int)
     */
    public void setFinalX(int newX) {
        mScrollerX.setFinalPosition(newX);
    }

    public void setFinalY(int newY) {
        mScrollerY.setFinalPosition(newY);
    }

    /**
     * True while either unfinished axis is in its CUBIC or SPRING phase. A plain deceleration
     * phase does not count.
     */
    public boolean isFlinging() {
        return !mScrollerX.mFinished && AxisScroller.getState(mScrollerX) != AxisScroller.SPLINE ||
                !mScrollerY.mFinished && AxisScroller.getState(mScrollerY) != AxisScroller.SPLINE;
    }

    /**
     * Call this when you want to know the new location.  If it returns true,
     * the animation is not yet finished.
     */
    public boolean update() {
        if (isFinished()) {
            return false;
        }

        switch (mMode) {
            case MODE_SCROLL:
                final long time = AnimationUtils.currentAnimationTimeMillis();
                // Any scroller can be used for time, since they were started
                // together in scroll mode. We use X here.
                final long elapsedTime = time - mScrollerX.mStartTime;

                // X's start time and duration drive both axes. A duration of 0 aborts at once,
                // snapping both axes to their final positions.
                final int duration = mScrollerX.mDuration;
                if (elapsedTime < duration) {
                    // q stays in [0, 1). For example, 125 ms into 250 gives 0.5. Without an
                    // interpolator, ScrollInterpolation shapes the curve.
                    float q = (float) elapsedTime / duration;
                    final float coef;
                    if (mInterpolator == null)
                        coef = ScrollInterpolation.interpolate(q);
                    else
                        coef = mInterpolator.getInterpolation(q);
                    mScrollerX.interpolate(coef);
                    mScrollerY.interpolate(coef);
                } else {
                    abortAnimation();
                }
                break;

            case MODE_FLING:
                // When an axis's current phase has run out, advance moves it to the next phase.
                // When there is no next phase, finish snaps it to mFinal.
                if (!mScrollerX.mFinished) {
                    if (!mScrollerX.update()) {
                        if (!mScrollerX.advance()) {
                            mScrollerX.finish();
                        }
                    }
                }

                if (!mScrollerY.mFinished) {
                    if (!mScrollerY.update()) {
                        if (!mScrollerY.advance()) {
                            mScrollerY.finish();
                        }
                    }
                }

                break;

            default:
                break;
        }

        // Still true on the frame where the last axis finishes. Only the next call returns false.
        return true;
    }

    /**
     * Start scrolling by providing a starting point.
     *
     * @param startX The starting horizontal offset.
     * @param startY The starting vertical offset.
     * @param dx     The distance to travel along the x-axis.
     * @param dy     The distance to travel along the y-axis.
     */
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    /**
     * Duration in milliseconds used by the four-argument startScroll.
     */
    public static final int DEFAULT_DURATION = 250;

    /**
     * Start scrolling by providing a starting point.
     *
     * @param startX   Starting horizontal scroll offset.
     * @param startY   Starting vertical scroll offset.
     * @param dx       Horizontal distance to travel.
     * @param dy       Vertical distance to travel.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both axes start back to back, which update relies on when it reads only X's timing.
        mMode = MODE_SCROLL;
        mScrollerX.startScroll(startX, dx, duration);
        mScrollerY.startScroll(startY, dy, duration);
    }

    /**
     * Start scrolling based on a fling gesture, without overfling. The distance
     * travelled will depend on the initial velocity of the fling.
     *
     * @param startX    Starting point of the scroll (X)
     * @param startY    Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) per second.
     * @param velocityY Initial velocity of the fling (Y) per second.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                      int maxY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX    Starting point of the scroll (X)
     * @param startY    Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) per second.
     * @param velocityY Initial velocity of the fling (Y) per second.
     * @param minX      Minimum X value.
     * @param maxX      Maximum X value.
     * @param minY      Minimum Y value.
     * @param maxY      Maximum Y value.
     * @param overX     Overfling range (X).
     * @param overY     Overfling range (Y).
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        mMode = MODE_FLING;

        mScrollerX.startFlingWithOverscroll(startX, velocityX, minX, maxX, overX);
        mScrollerY.startFlingWithOverscroll(startY, velocityY, minY, maxY, overY);
    }

    /**
     * Continues the X axis from its current velocity so that it reaches the given end point.
     *
     * @param start      Starting/current X position
     * @param end        Desired final X position
     * @param overscroll Magnitude of overscroll allowed.
     */
    public void startXFromCurrentVelocity(int start, int end, int overscroll) {
        mScrollerX.startFromCurrentVelocity(start, end, overscroll);
    }

    /**
     * Continues the Y axis from its current velocity so that it reaches the given end point.
     *
     * @param start      Starting/current Y position
     * @param end        Desired final Y position
     * @param overscroll Magnitude of overscroll allowed.
     */
    public void startYFromCurrentVelocity(int start, int end, int overscroll) {
        mScrollerY.startFromCurrentVelocity(start, end, overscroll);
    }

    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        // Spring-back is driven through the fling branch of update. The result is true if at least
        // one axis was outside its range and started moving.
        mMode = MODE_FLING;

        boolean spingbackX = mScrollerX.springBack(startX, minX, maxX);
        boolean spingbackY = mScrollerY.springBack(startY, minY, maxY);
        return spingbackX || spingbackY;
    }

    public void abortAnimation() {
        mScrollerX.finish();
        mScrollerY.finish();
    }

    /**
     * One axis of motion. mStart, mVelocity, mStartTime and mDuration describe only the current
     * phase and are rewritten at each phase change.
     */
    public static class AxisScroller {
        public int mCurr;
        public int mStart;
        public int mFinal;
        public int mDuration;
        public long mStartTime;
        public int mVelocity;
        public float mCurrVelocity;
        public float mDeceleration;

        public float mFriction = DEFAULT_FRICTION;

        public int mOver;
        public boolean mFinished;

        /**
         * Motion with constant deceleration.
         */
        public static final int SPLINE = 0;

        /**
         * Sinusoidal motion past an edge.
         */
        public static final int CUBIC = 1;

        /**
         * Spring back to an edge.
         */
        public static final int SPRING = 2;

        /**
         * Variable that tells how the curve is being animated.
         */
        public int mState = SPLINE;

        /**
         * Deceleration derived from the screen density and the scroll friction.
         */
        public static float PHYSICAL_COEFFICIENT;

        public static final float MAX_FLOAT = 3.4028235E38f;

        public static final float DEFAULT_FRICTION = 0.16f;

        /**
         * Angular frequency (5 * PI) of the sinusoidal motions.
         */
        public static final float PI_TIMES_FIVE = 15.707964F;

        /**
         * Length of the spring animation in milliseconds.
         */
        public static final int SPLINE_DURATION = 200;


        // A context-specific coefficient adjusted to physical values.
        public static void initPhysicalCoefficient(Context context) {
            // Density times 160 gives pixels per inch, and 386.0878 is gravity in inches per
            // second squared. For example, density 2.0 with a friction of 0.015 gives 320 ×
            // 386.0878 × 0.015 ≈ 1853 px/s².
            float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
            PHYSICAL_COEFFICIENT = ppi * 386.0878F * ViewConfiguration.getScrollFriction();
        }


        /**
         * Compute the number of milliseconds into the animation that a projected animation
         * will take to reach the specified value.
         */
        public static int solveTime(int current, int target, float velocity, float deceleration) {
            // Solves s = v·t + a·t²/2 for t, with s = target − current. A negative discriminant
            // means the target is never reached, and 0 is returned.
            float discriminant = velocity * velocity - 2 * deceleration * ( current - target );
            if ( discriminant < 0 ) {
                return 0;
            }
            float r = (float) Math.sqrt( discriminant );
            // The result is in milliseconds. For example, v = 1000, a = −2000 and 0 → 200 give a
            // discriminant of 200000 and about 276 ms.
            return (int) ( ( ( (float) -velocity - ( ( deceleration < 0 ) ? -r : r ) ) * 1000.0f ) / deceleration );
        }

        public void setFriction(float friction) {
            mFriction = friction;
        }

        /**
         * Start a fling that may run past min/max by up to overscroll.
         */
        public void startFlingWithOverscroll(int start, int velocity, int min, int max, int overscroll) {
            mState = SPLINE;
            mOver = overscroll;
            mFinished = false;
            mStart = start;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mVelocity = velocity;
            mDeceleration = getDeceleration(velocity);
            // Time to stop in milliseconds. For example, v = 2000 px/s with a = −2000 px/s² gives
            // 1000 ms and a travel of +1000 px.
            mDuration = (int) (-1000.0F * velocity / mDeceleration);

            // 先按匀减速运动计算终点，超出边界时截断到边界
            mFinal = start - Math.round((velocity * velocity / ( 2.0f * mDeceleration )));
            // Clamping to an edge shortens the phase to the moment the edge is reached. advance
            // later uses the speed left at that point.
            if (mFinal < min) {
                mFinal = min;
                mDuration = solveTime(mStart, min, mVelocity, mDeceleration);
            }
            if (mFinal > max) {
                mFinal = max;
                mDuration = solveTime(mStart, max, mVelocity, mDeceleration);
            }
            // 起点在最大值之外
            if (start > max) {
                final int overshootTarget = max + overscroll;
                // If the start is already at or past the overscroll limit, the axis springs back
                // from the limit itself.
                if (start >= overshootTarget) {
                    springBack(overshootTarget, min, max);
                } else {
                    // If the axis is moving back toward the range, or at rest, it springs back
                    // from where it is.
                    if (velocity <= 0) {
                        springBack(start, min, max);
                    } else {
                        // 速度朝外：按正弦曲线反推起始时间和速度，继续越界运动
                        long startMillis = AnimationUtils.currentAnimationTimeMillis();
                        // The overshoot is taken as offset = (V/ω)·sin(ωt) with ω = 5π. tan(ωt) =
                        // offset·ω/v gives the time already spent, and V = v / cos(ωt) gives the
                        // speed at the edge. The start time is moved back by that time.
                        double duration = Math.atan((start - max) * PI_TIMES_FIVE / velocity) / PI_TIMES_FIVE;
                        mStartTime = (long) (startMillis - 1000.0 * duration);
                        mStart = max;
                        mVelocity = (int) (velocity / Math.cos(duration * PI_TIMES_FIVE));
                        resolveState();
                    }
                }
            } else if (start < min) {
                // 起点在最小值之外
                final int overshootTarget = min - overscroll;
                if (start <= overshootTarget) {
                    springBack(overshootTarget, min, max);
                } else {
                    if (velocity >= 0) {
                        springBack(start, min, max);
                    } else {
                        // 速度朝外：按正弦曲线反推起始时间和速度，继续越界运动
                        final long startMillis = AnimationUtils.currentAnimationTimeMillis();
                        // Mirror of the max side. Here the offset and the velocity are both
                        // negative.
                        double duration = Math.atan((start - min) * PI_TIMES_FIVE / velocity) / PI_TIMES_FIVE;
                        mStartTime = (long) (startMillis - 1000.0 * duration);
                        mStart = min;
                        mVelocity = (int) (velocity / Math.cos(duration * PI_TIMES_FIVE));
                        resolveState();
                    }
                }
            }
        }

        // 依据当前速度和越界距离决定做越界运动还是回弹运动
        private void resolveState() {
            // V/ω is the peak of the sinusoid past the edge. If the peak stays within mOver, the
            // axis goes straight to SPRING and returns to the edge after a 200 ms half period.
            // Otherwise CUBIC runs until the offset reaches mOver.
            float tempV = mVelocity / PI_TIMES_FIVE;
            float absV = Math.abs(tempV);
            int over = mOver;
            if (absV < over) {
                mState = SPRING;
                mFinal = mStart;
                mDuration = SPLINE_DURATION;
            } else {
                mState = CUBIC;
                if (mVelocity <= 0) {
                    over = -over;
                }
                mFinal = mStart + over;

                // Time to reach the overscroll limit is asin(over/(V/ω))/ω. For example, V = 1571
                // px/s gives a 100 px peak, and over = 50 gives about 33 ms.
                double duration = Math.asin(over / tempV) * 1000.0 / PI_TIMES_FIVE;
                mDuration = (int) duration;
            }

        }

        /**
         * @param position 0 - 1
         */
        public void interpolate(float position) {
            // For example, position 0.5 between 100 and 300 gives 200.
            mCurr = mStart + Math.round(position * (mFinal - mStart));
        }

        /**
         * Start a scroll of the given distance and duration.
         */
        public void startScroll(int start, int distance, int duration) {
            mFinished = false;
            mStart = start;
            mFinal = start + distance;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mDuration = duration;
            // With zero velocity and deceleration, the position comes only from interpolate while
            // in MODE_SCROLL.
            mDeceleration = 0.0F;
            mVelocity = 0;
        }

        /**
         * @param duration 从现在起的动画时间
         */
        public void extendDuration(int duration) {
            final long time = AnimationUtils.currentAnimationTimeMillis();
            final int elapsedTime = (int) (time - mStartTime);
            // The duration counts from the phase start, so the motion ends duration ms from now.
            // mFinal is not changed.
            mDuration = elapsedTime + duration;
            mFinished = false;
        }

        public void setFinalPosition(int position) {
            mFinal = position;
            mFinished = false;
        }


        public AxisScroller() {
            mFinished = true;
        }


        /**
         * 返回滑动处理类当前的运动状态：SPLINE、CUBIC 或 SPRING
         */
        public static int getState(AxisScroller scroller) {
            return scroller.mState;
        }

        /**
         * 按当前阶段计算位置和速度，阶段已超时返回 false
         */
        public boolean update() {
            // 计算出当前阶段从开始到目前为止的滑动持续时间
            final long time = AnimationUtils.currentAnimationTimeMillis();
            final long currentTime = time - mStartTime;
            // A time equal to the duration still updates. Only later times return false.
            if (currentTime > mDuration) {
                return false;
            }

            double distance;
            final float t = currentTime / 1000.0F; // 秒
            if (mState == SPLINE) {
                // 匀减速阶段
                final int v = mVelocity;
                final float deceleration = mDeceleration;
                // v = v0 + at
                mCurrVelocity = v + deceleration * t;
                // s = v0t + 1/2 * a * t²
                distance = v * t + deceleration * t * t / 2.0F;
            } else {
                // 正弦运动阶段
                final float v = mVelocity;
                // Sinusoid with ω = 5π. The offset peaks at V/ω after 100 ms and is back at mStart
                // after 200 ms. For example, V = 1571 px/s gives a 100 px peak.
                final double angle = t * PI_TIMES_FIVE;
                mCurrVelocity = v * (float) Math.cos(angle);
                distance = mVelocity / PI_TIMES_FIVE * Math.sin(angle);
            }
            // Positions are offsets from mStart, the start of the current phase.
            mCurr = mStart + (int) distance;

            return true;
        }


        /**
         * Start scrolling based on a throw gesture. The distance travelled will
         * depend on the initial velocity of the gesture.
         *
         * @param start    Starting point of the scroll.
         * @param velocity Initial velocity of the gesture.
         * @param min      Minimum point for the scroll.
         * @param max      Maximum point for the scroll.
         */
        public void startFling(int start, int velocity, int min, int max) {
            mFinished = false;
            mStart = start;
            mVelocity = velocity;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            // 计算出每秒减少的速度
            mDeceleration = getDeceleration(velocity);
            // A start outside the range gets zero duration, and its final position is the nearest
            // bound.
            if (mStart < min) {
                mDuration = 0;
                mFinal = min;
                return;
            }
            if (mStart > max) {
                mDuration = 0;
                mFinal = max;
                return;
            }

            mDuration = (int) (velocity * -1000.0F / mDeceleration);

            // 公式是 position = velocity * velocity / (deceleration * 2) * -1
            mFinal = start - Math.round((velocity * velocity / ( 2.0f * mDeceleration )));
            // 目标值小于最小值时修正 mFinal 和 mDuration，匀减速运动时长缩短
            if (mFinal < min) {
                mFinal = min;
                mDuration = solveTime(mStart, min, mVelocity, mDeceleration);
            }
            // 目标值大于最大值时修正 mFinal 和 mDuration，匀减速运动时长缩短
            if (mFinal > max) {
                mFinal = max;
                mDuration = solveTime(mStart, max, mVelocity, mDeceleration);
            }
        }

        public static float getDeceleration(int velocity) {
            // Deceleration always opposes the velocity. Zero velocity gets the positive value.
            return velocity > 0 ? -PHYSICAL_COEFFICIENT : PHYSICAL_COEFFICIENT;
        }

        /**
         * Call this to stop the animation at its final position.
         */
        public void finish() {
            mCurr = mFinal;
            mFinished = true;
        }


        /**
         * Call this when you want to 'spring back' into a valid coordinate range.
         *
         * @param start Starting point from which to spring back
         * @param min   Minimum valid value
         * @param max   Maximum valid value
         * @return true if a springback was initiated, false if start was already within bounds
         */
        public boolean springBack(int start, int min, int max) {
            // The axis stays finished unless startSpline runs. So a start inside [min, max]
            // returns false and moves nothing.
            mFinished = true;

            mStart = start;
            mVelocity = 0;

            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mDuration = 0;

            if (start < min) {
                startSpline(start, min, false);
            } else if (start > max) {
                startSpline(start, max, true);
            }

            return !mFinished;
        }


        // 从 start 回弹到 end
        private void startSpline(int start, int end, boolean positive) {
            mFinished = false;
            mState = SPRING;
            mFinal = end;
            // mStart is the rest point, so update traces end + (V/ω)·sin(ωt).
            mStart = end;
            mDuration = SPLINE_DURATION;
            // Backing up 100 ms, a quarter period at ω = 5π, puts sin at 1 and cos at 0. The curve
            // therefore starts at the old position with zero speed and reaches end after
            // SPLINE_DURATION. For example, start 350 and end 300 give V ≈ 785, position 350 at
            // 100 ms and 300 at 200 ms.
            mStartTime -= 100L; // 起始时间提前 100ms
            mVelocity = (int) (Math.abs(end - start) * PI_TIMES_FIVE * (positive ? 1.0 : -1.0));
        }


        /**
         * Start scrolling from its current velocity.
         *
         * @param start Start point of scroll.
         * @param end   End point of scroll (clamp point).
         * @param over        Allowed over scroll.
         */
        public void startFromCurrentVelocity(int start, int end, int over) {
            // Deceleration opposes mVelocity, the speed the current phase began with.
            final float absDecel = getDeceleration(mVelocity);
            mDeceleration = absDecel;

            float t = mCurrVelocity / absDecel;
            // Since (a·t1)² equals vc² + 2a(end − start), mVelocity becomes the speed on reaching
            // end, in the direction of travel.
            float t1 = -(float) Math.sqrt((end - start) * 2.0F / absDecel + t * t);
            mVelocity = (int) (mDeceleration * t1);
            mStart = end;
            mOver = over;
            mStartTime = AnimationUtils.currentAnimationTimeMillis() - (long) ((t - t1) * 1000.0F);
            // resolveState then chooses between overshoot and spring-back, starting from end.
            resolveState();
        }

        /**
         * 当前阶段结束后进入下一阶段，没有下一阶段时返回 false
         */
        public boolean advance() {
            switch (mState) {
            case SPLINE: {
                // 匀减速阶段：速度未减到 0 时转入越界或回弹运动
                final int v = mVelocity;
                final float deceleration = mDeceleration;
                final int duration = mDuration;
                // A phase as long as the full stop time means the axis came to rest inside the
                // range, so there is no next phase.
                if (duration >= (int) (v * -1000.0F / deceleration)) {
                    return false;
                }
                mStart = mFinal;
                // Otherwise an edge cut the phase short, and the next phase starts at that edge
                // with the speed left. For example, v = 2000 and a = −2000 cut at 276 ms leave
                // about 1448 px/s.
                mVelocity = (int) (v + deceleration * duration / 1000.0F);
                mStartTime += duration;
                resolveState();
                break;
            }
            case CUBIC: {
                // 越界阶段结束后回弹
                mStartTime += mDuration;
                // After the overshoot peak, the axis springs from mFinal back by mOver to the
                // edge.
                final int finish = mFinal;
                startSpline(finish, finish - (mVelocity > 0 ? mOver : -mOver), mVelocity > 0);
                break;
            }
            case SPRING:
                // The velocity is scaled by mFriction first. An int is always below MAX_FLOAT, so
                // a spring phase that runs out here always ends the axis.
                if (Math.abs(mVelocity = (int) (mVelocity * mFriction)) < MAX_FLOAT) {
                    return false;
                }
                mStartTime += mDuration;
                break;
            }
            // Computes the first position of the new phase so this frame still moves.
            update();
            return true;
        }
    }
}
