/*
 * Draws a book cover bitmap flying from its position in a list to a fixed spot on the detail page
 * while growing to full cover size, and can play the flight backward. startFly records the source
 * position and starting scale, then FlyAnimation drives animationProgress from 0 to 1 over 300ms
 * with deceleration; reverseFly replays it from 1 to 0. The pending flag selects the direction and
 * marks whether a forward flight has started. dispatchDraw turns animationProgress into a
 * translate and a scale of the canvas.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailFlyCoverView extends View {

    public final int coverWidth = Util.dipToPixel(getContext(), 123);
    public final int coverHeight = Util.dipToPixel(getContext(), 164);
    public final long duration = 300;

    public FlyAnimation flyAnimation;
    public Bitmap coverBitmap;
    public Rect destRect;
    public Paint paint;
    public int startX;
    public int startY;
    public int coverLeft;
    public int coverTop;
    public float scaleStart;
    public float animationProgress;
    public boolean pending;

    public BookDetailFlyCoverView(Context context) {
        super(context);
        initViews();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        flyAnimation = new FlyAnimation();
        this.startX = Util.dipToPixel(getContext(), 15);
        // The target top includes the menu header height from KitKat on, the same offset
        // BookDetailTopContainer adds to its circle center.
        this.startY = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? Util.dipToPixel(getContext(), 57.5f) : IMenu.MENU_HEAD_HEI+Util.dipToPixel(getContext(), 57.5f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    public void startFly(Bitmap bitmap, int left, int top, float coverImageWidth, Animation.AnimationListener listener) {
        // The starting scale is the source cover width over the full cover width, so the bitmap
        // first appears at its list size; e.g. a 246px source against a 369px coverWidth gives
        // about 0.667. A width of zero or less falls back to the store item width minus both left
        // offsets.
        scaleStart = (coverImageWidth <= 0 ? getResources().getDimension(R.dimen.width_store_item) - StoreItemView.COVER_OFFSET_LEFT * 2 : coverImageWidth) / coverWidth;
        pending = true;
        if (bitmap != null && !bitmap.isRecycled()) {
            animationProgress = 0;
            this.coverBitmap = bitmap;
            this.coverLeft = left;
            this.coverTop = top;
            destRect = new Rect(coverLeft, coverTop, coverLeft + coverWidth, coverTop + coverHeight);
            flyAnimation.setAnimationListener(listener);
            startAnimation(flyAnimation);
        } else {
            // With no usable bitmap the flight is skipped: progress jumps to the end and the
            // listener receives start and end at once, synchronously, while pending stays true.
            animationProgress = 1;
            invalidate();
            if (listener != null) {
                listener.onAnimationStart(flyAnimation);
                listener.onAnimationEnd(flyAnimation);
            }
        }
    }

    public void reverseFly(Animation.AnimationListener listener) {
        if (!pending) {
            return;
        }
        // A source position of (0,0) is treated as no recorded origin, so no reverse flight is
        // played.
        if (coverLeft == 0 && coverTop == 0) {
            return;
        }
        if (flyAnimation == null) {
            return;
        }
        // Clearing pending makes applyTransformation run progress from 1 back to 0.
        pending = false;
        flyAnimation.setAnimationListener(listener);
        startAnimation(flyAnimation);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            return;
        }
        // Translation moves the cover from its source corner toward (startX, startY): at progress
        // 0 it stays in place, and at 1 it is shifted by the full distance.
        canvas.translate((startX - coverLeft)*animationProgress,(startY - coverTop)*animationProgress);
        float scale = scaleStart+(1-scaleStart)*animationProgress;
        // Scaling about the source corner keeps that corner fixed while the size goes from
        // scaleStart to 1; e.g. scaleStart 0.667 at progress 0.5 gives about 0.833.
        canvas.scale(scale, scale, coverLeft, coverTop);
        canvas.drawBitmap(coverBitmap, null, destRect, null);
    }


    public class FlyAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set on every initialize, so each run, forward or reverse, uses the same 300ms
            // decelerating curve.
            setInterpolator(new DecelerateInterpolator());
            setDuration(duration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (pending) {
                animationProgress = interpolatedTime;
            } else {
                animationProgress = 1 - interpolatedTime;
            }
            invalidate();
        }
    }
}
