/*
 * Draws a swipe hint: an arrow image stretched across a strip near the top, and a hand image that
 * slides sideways over the full height. startSlideAnimation runs SlideAnimation. Its
 * applyTransformation stores the interpolated time in progress and invalidates, so each frame
 * onDraw works out the hand's position from progress. Both bitmaps are loaded in every
 * constructor. setFlag picks the direction: true swaps in the bookshelf arrow and moves the hand
 * left to right, while false moves it right to left.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 左滑动画控件
 */
public class GuideShelfToOnlineView extends View {

    /**
     * Animation time from 0 to 1, written by SlideAnimation and read by onDraw; at 0 the hand sits
     * at its starting edge.
     */
    public float progress = 0.0f;

    public static int topOffset = Util.dipToPixel2(APP.getAppContext(), 3);
    public static int imageHeight = Util.dipToPixel2(APP.getAppContext(), 23);

    public static int pathWidth = Util.dipToPixel2(APP.getAppContext(), 53);
    public static int edgeMargin = Util.dipToPixel2(APP.getAppContext(), 10);
    /**
     * Taken from the width, together with edgeMargin, to give the distance the hand travels.
     */
    public static int trackInset = Util.dipToPixel2(APP.getAppContext(), 55);

    public Bitmap arrowBitmap;
    public Bitmap handBitmap;

    public SlideAnimation animation = new SlideAnimation();

    public boolean toBookshelf;

    public class SlideAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // With RESTART and a repeat count of 2, the slide plays three times in all, each pass
            // jumping back to its start.
            setRepeatMode(Animation.RESTART);
            setRepeatCount(2);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }
    }

    public void startSlideAnimation() {
        // Each pass takes 2000 ms, so the three passes last about 6 s.
        animation.setDuration(2000);
        startAnimation(animation);
    }

    @Override
    public void onDraw(Canvas canvas) {

        canvas.drawBitmap(arrowBitmap, null, new Rect(0, topOffset, getWidth(), topOffset + imageHeight), null);
        int left;
        if (toBookshelf) {
            // Left to right: the view width minus trackInset minus edgeMargin is the travel. For
            // example, a width of 300 px gives 300-55-10 = 235, so left goes from 0 to 235, and at
            // progress 0.5 it is 117.
            left = (int) (progress * (getWidth() - trackInset - edgeMargin));
        } else {
            // Mirrored path. With the same 300 px width, left starts at 10+235 = 245 at progress 0
            // and ends at edgeMargin, 10, at progress 1.
            left = (int) (edgeMargin + (1 - progress) * (getWidth() - trackInset - edgeMargin));
        }
        // The hand is drawn pathWidth wide from the computed left edge and stretched to the view's
        // full height.
        canvas.drawBitmap(handBitmap, null, new Rect(left, 0, left + pathWidth, getHeight()), null);
    }

    public void setFlag(boolean toBookshelf) {
        this.toBookshelf = toBookshelf;
        // Only true replaces the arrow; false keeps whichever arrow is already set.
        if (toBookshelf) {
            this.arrowBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.guide_slide_to_bookshelf);
        }
    }

    public GuideShelfToOnlineView(Context context) {
        super(context);
        initBitmaps(context);
    }

    public GuideShelfToOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps(context);
    }

    public GuideShelfToOnlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps(context);
    }

    private void initBitmaps(Context context) {
        // 默认方向向左，左滑
        this.handBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_shou);
        this.arrowBitmap = VolleyLoader.getInstance().get(context, R.drawable.guide_bookshelf_to_online_jt);
    }

}
