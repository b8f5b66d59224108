/*
 * Shows a row of three dots that pulse one after another as a loading indicator. Once the first
 * layout pass finishes, a single scale animation runs on the dot at currentIndex. When it ends,
 * that dot's colour is reset, the index advances modulo 3 and the same animation object restarts
 * on the next dot. The inner dot class reads the outer view's two colours and switches between
 * them as it starts and stops playing.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

/**
 * 书城弹窗 - loading
 */
public class StorePopLoadingView extends LinearLayout {

    public int playingColor;
    public int normalColor;
    /**
     * Index of the dot being animated, cycling 0, 1, 2, 0; the listener callbacks and
     * setVisibility both use it.
     */
    public int currentIndex = 0;
    public ScaleAnimation animation;

    public StorePopLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public StorePopLoadingView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than VISIBLE cancels the shared animation and clears it from the dot at
        // currentIndex; the getChildAt call relies on the three dots added in init being present.
        if (visibility != VISIBLE) {
            if (null != animation) {
                animation.cancel();
            }
            getChildAt(currentIndex).clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        playingColor = getContext().getResources().getColor(R.color.pop_loading_animation_playing);
        normalColor = getContext().getResources().getColor(R.color.pop_loading_animation_normal);

        for (int i = 0; i < 3; ++i) {
            LoadingDot loadingDot = new LoadingDot(getContext());
            addView(loadingDot);
        }

        // Starting waits for the first global layout so the dots have a size, and the listener
        // removes itself so later layout passes don't start extra chains.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startLoop(StorePopLoadingView.this);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void startAnimation() {
        // Scales the current dot between 1 and 1.5 on both axes over 300 ms.
        // CycleInterpolator(0.5f) follows sin(pi*t), so the interpolated value rises and returns
        // to its start within one run, which gives a single pulse.
        animation = AnimationHelper.scaleView(getChildAt(currentIndex), 1, 1.5f, 1, 1.5f, 300, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LoadingDot dot = (LoadingDot) getChildAt(currentIndex);
                dot.setPlaying(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LoadingDot dot = (LoadingDot) getChildAt(currentIndex);
                dot.setPlaying(false);
                dot.clearAnimation();
                // Advance and wrap: from index 2, 3 % 3 gives 0, so the loop returns to the first
                // dot.
                currentIndex++;
                currentIndex %= 3;
                // The same Animation object is reused, so it is reset before being started on the
                // next dot.
                animation.reset();
                getChildAt(currentIndex).startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, new CycleInterpolator(0.5f));
    }

    public static void startLoop(StorePopLoadingView view) {
        view.startAnimation();
    }

    public class LoadingDot extends View {

        /**
         * Starts light grey; setPlaying later switches it to one of the outer view's two colours.
         */
        public Paint paint = new Paint();

        public int dotSize;

        public LoadingDot(Context context) {
            super(context);

            initPaint();
        }

        public LoadingDot(Context context, AttributeSet attrs) {
            super(context, attrs);

            initPaint();
        }

        public void setPlaying(boolean playing) {
            if (playing) {
                paint.setColor(playingColor);
            } else {
                paint.setColor(normalColor);
            }
            invalidate();
        }

        private void initPaint() {
            int padding = Util.dipToPixel(getContext(), 5);
            setPadding(padding, padding, padding, padding);
            paint.setColor(Color.parseColor("#CCCCCC"));
            paint.setStyle(Paint.Style.FILL);

            dotSize = Util.dipToPixel(getContext(), 8);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The circle is centred with an 8dp diameter, so the 5dp padding on each side leaves
            // space between neighbouring dots.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, dotSize / 2, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY) + getPaddingLeft() + getPaddingRight();
            heightMeasureSpec = widthMeasureSpec;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
