/*
 * Draws a book cover inside a fixed 123×164dp content area with four shadow bitmaps in the padding
 * around it. It cross-fades from a default cover to a loaded bitmap: FadeAnimation drives
 * coverAlpha from 0 to 1, and onDraw draws the default at the inverse alpha with the cover on top.
 * setBitmap animates the change, setBitmapNoAnim jumps straight to alpha 1, and clearCover returns
 * to the default cover. A corner tag is drawn last through TagDrawer, using cornerType.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.TagDrawer;

public class BookCoverImageView extends View {
    private BitmapDrawable coverDrawable;
    private BitmapDrawable defaultCover;

    private Bitmap shadowLeft;
    private Bitmap shadowRight;
    private Bitmap shadowTop;
    private Bitmap shadowBottom;

    private float coverAlpha;
    private FadeAnimation fadeAnimation;

    /**
     * The padding bands hold the shadow strips; the content rectangle sits inside them.
     */
    private final int horizontalPadding = Util.dipToPixel(getContext(), 4);
    private final int topPadding = Util.dipToPixel(getContext(), 2.5f);
    private final int bottomPadding = Util.dipToPixel(getContext(), 6);

    private final int contentWidth = Util.dipToPixel(getContext(), 123);
    private final int contentHeight = Util.dipToPixel(getContext(), 164);

    /**
     * Cached on the first onDraw from the view's real size; they are never reset after that.
     */
    private int drawWidth, drawHeight;

    /**
     * Starts at -1 and is passed unchanged to TagDrawer until setCornerType is called.
     */
    private int cornerType = -1;

    public BookCoverImageView(Context context) {
        super(context);
        initBitmaps();
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public BookCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always reports the content size plus padding, that is,
        // 123+8dp wide by 164+8.5dp tall.
        setMeasuredDimension(contentWidth + (horizontalPadding * 2), contentHeight + topPadding + bottomPadding);
    }

    private void initBitmaps() {
        // Each instance loads the default cover and all four shadows once at construction through
        // VolleyLoader's resource lookup.
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.book_detail_def_cover));
        fadeAnimation = new FadeAnimation();
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);
    }

    public void setBitmap(Bitmap cover) {
        coverDrawable = new BitmapDrawable(cover);
        // coverAlpha is not reset here; the animation's first frame sets it near 0, which gives
        // the fade-in from the default cover.
        startAnimation(fadeAnimation);
        invalidate();
    }

    public void setBitmapNoAnim(Bitmap cover) {
        coverAlpha = 1;
        coverDrawable = new BitmapDrawable(cover);
        invalidate();
    }

    public void clearCover() {
        coverAlpha = 0;
        coverDrawable = null;
        clearAnimation();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Computed from getWidth minus both side paddings, which under onMeasure equals
        // contentWidth unless a parent forces another size.
        if (drawWidth == 0) {
            drawWidth = getWidth() - horizontalPadding * 2;
        }
        if (drawHeight == 0) {
            drawHeight = getHeight() - topPadding - bottomPadding;
        }
        // The left and right strips span the full height; the top and bottom strips span only the
        // content width.
        canvas.drawBitmap(shadowLeft, null, new Rect(0, 0, horizontalPadding, getHeight()), null);
        canvas.drawBitmap(shadowRight, null, new Rect(horizontalPadding + drawWidth, 0, horizontalPadding * 2 + drawWidth, getHeight()), null);
        canvas.drawBitmap(shadowTop, null, new Rect(horizontalPadding, 0, horizontalPadding + drawWidth, topPadding), null);
        canvas.drawBitmap(shadowBottom, null, new Rect(horizontalPadding, topPadding + drawHeight, horizontalPadding + drawWidth, getHeight()), null);
        // The default cover fades out as the real cover fades in. For example, coverAlpha 0.25
        // gives the default cover alpha (int)(0.75×255)=191 and the real cover (int)(0.25×255)=63.
        if (coverAlpha < 1) {
            defaultCover.setAlpha((int) ((1 - coverAlpha) * 255));
            defaultCover.setBounds(horizontalPadding, topPadding, horizontalPadding + contentWidth, topPadding + contentHeight);
            defaultCover.draw(canvas);
        }
        // Drawing a recycled Bitmap throws, so a cover whose bitmap was recycled is skipped and
        // only the default cover shows.
        if (coverAlpha > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {// 动画从0开始才显示封面
            coverDrawable.setAlpha((int) (coverAlpha * 255));
            coverDrawable.setBounds(horizontalPadding, topPadding, horizontalPadding + contentWidth, topPadding + contentHeight);
            coverDrawable.draw(canvas);
        }
        // The tag rectangle starts at x=0, so it covers the left shadow band as well as the
        // content.
        TagDrawer.draw(canvas, new Rect(0, topPadding, horizontalPadding + contentWidth, topPadding + contentHeight), cornerType);
    }

    public void setCornerType(int type) {
        cornerType = type;
        invalidate();
    }

    private class FadeAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Sets the duration to 500 ms when the animation is initialized, before it starts
            // running.
            setDuration(500);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime runs from 0 to 1 and becomes the cover's opacity directly; each
            // frame requests a redraw.
            coverAlpha = interpolatedTime;
            invalidate();
        }
    }
}
