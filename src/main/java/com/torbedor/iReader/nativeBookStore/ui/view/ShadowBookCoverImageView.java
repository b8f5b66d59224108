/*
 * Draws a book cover framed by four stretched shadow bitmaps, fading from a bundled default cover
 * to a loaded bitmap over 500 ms. onMeasure treats the requested or default size as the cover
 * size, adds the shadow margins around it and fills the five rectangles that onDraw uses.
 * setBitmap starts CoverAnimation, whose applyTransformation writes animProgress and invalidates;
 * onDraw blends the two covers by that progress and draws an optional corner tag last.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.TagDrawer;

/**
 * 书籍生成 view，包括书籍图片和阴影。
 *
 */
public class ShadowBookCoverImageView extends View {

    /**
     * Shadow margins around the cover: coverPadding on each side, topInset above and bottomInset
     * below.
     */
    public final int coverPadding = Util.dipToPixel(getContext(), 4);
    public final int topInset = Util.dipToPixel(getContext(), 2.5f);
    public final int bottomInset = Util.dipToPixel(getContext(), 6);

    /**
     * Cover size used when the layout params give no positive width or height.
     */
    public final int defaultWidth = Util.dipToPixel(getContext(), 123);
    public final int defaultHeight = Util.dipToPixel(getContext(), 164);

    // 左右上下四个阴影，会被拉伸来绘制
    public Bitmap leftShadow, rightShadow, topShadow, bottomShadow;
    // 默认封面
    public BitmapDrawable defaultCover, coverDrawable;
    public int coverWidth, coverHeight;
    // 阴影布局
    public Rect leftShadowRect = new Rect();
    public Rect rightShadowRect = new Rect();
    public Rect topShadowRect = new Rect();
    public Rect bottomShadowRect = new Rect();
    // 封面布局
    public Rect coverRect = new Rect();

    // 实现 fade in 动画
    public float animProgress;

    // 动画实例
    public CoverAnimation coverAnimation;

    // 角标类型
    public int cornerType = -1;

    public ShadowBookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    public ShadowBookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public ShadowBookCoverImageView(Context context) {
        super(context);
        initBitmaps();
    }

    /**
     * Decodes a separate copy of each bitmap for every view instance.
     */
    private void initBitmaps() {
        Bitmap d = BitmapFactory.decodeResource(getResources(), R.drawable.book_detail_def_cover);
        defaultCover = new BitmapDrawable(getResources(), d);
        coverAnimation = new CoverAnimation();
        leftShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_left);
        rightShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_right);
        topShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_top);
        bottomShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverWidth == 0) {
            coverWidth = getWidth() - coverPadding * 2;
        }
        if (coverHeight == 0) {
            coverHeight = getHeight() - topInset - bottomInset;
        }
        canvas.drawBitmap(leftShadow, null, leftShadowRect, null);
        canvas.drawBitmap(rightShadow, null, rightShadowRect, null);
        canvas.drawBitmap(topShadow, null, topShadowRect, null);
        canvas.drawBitmap(bottomShadow, null, bottomShadowRect, null);

        // Cross-fade: the default uses alpha (1 − p)*255 and the cover uses p*255, so at p = 0.5
        // both are about 127; before any cover is set, only the default shows.
        if (animProgress <= 1.0f) {
            defaultCover.setAlpha((int) ((1f - animProgress) * 0xff));
            defaultCover.setBounds(coverPadding, topInset, getWidth() - coverPadding, getHeight() - bottomInset);
            defaultCover.draw(canvas);
        }
        if (animProgress > 0 && coverDrawable != null) {
            // A recycled cover bitmap is skipped, leaving only the default cover.
            if (!coverDrawable.getBitmap().isRecycled()) {
                coverDrawable.setAlpha((int) (animProgress * 0xff));
                coverDrawable.setBounds(coverRect);
                coverDrawable.draw(canvas);
            }
        }
        // In the layout editor no animation runs, so the default cover is drawn into the cover
        // rectangle.
        if (isInEditMode()) {
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
        if (cornerType != -1) {
            TagDrawer.draw(canvas, coverRect, cornerType);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = defaultWidth;
        int measuredHeight = defaultHeight;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null != params) {
            if (params.width > 0) {
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (params.height > 0) {
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            }
        }

        int w = measuredWidth + coverPadding * 2;
        int h = measuredHeight + topInset + bottomInset;
        leftShadowRect.set(0, 0, coverPadding, h);
        rightShadowRect.set(coverPadding + measuredWidth, 0, w, h);
        topShadowRect.set(coverPadding, 0, coverPadding + measuredWidth, topInset);
        bottomShadowRect.set(coverPadding, h - bottomInset, coverPadding + measuredWidth, h);
        coverRect.set(coverPadding, topInset, coverPadding + measuredWidth, h - bottomInset);
        setMeasuredDimension(w, h);
    }

    /**
     * Stores each frame's interpolated time in the enclosing view's animProgress and redraws;
     * initialize fixes the duration at 500 ms whenever the animation starts.
     */
    public class CoverAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            animProgress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
        }

    }

    /**
     * 设置封面图片
     */
    public void setBitmap(Bitmap b) {
        Bitmap d = b;
        coverDrawable = new BitmapDrawable(getResources(), d);
        startAnimation(coverAnimation);
        invalidate();
    }

    /**
     * Shows the new cover at full opacity on the next draw; a CoverAnimation that is still running
     * keeps writing animProgress.
     */
    public void setBitmapNoAnim(Bitmap b) {
        animProgress = 1f;
        Bitmap d = b;
        coverDrawable = new BitmapDrawable(getResources(), d);
        defaultCover.setAlpha(0);
        invalidate();
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
        invalidate();
    }

    /**
     * 清除现有封面
     */
    public void clearCover() {
        animProgress = 0f;
        coverDrawable = null;
        clearAnimation();
        invalidate();
    }

}
