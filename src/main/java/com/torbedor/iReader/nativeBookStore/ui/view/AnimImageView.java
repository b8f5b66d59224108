/*
 * Shows a book cover that fades in over a placeholder cover. The alpha of both drawables comes
 * from mInterpolatedTime, supplied by CustomAnimationView. setCover starts that fade,
 * setCoverNoAnimation shows the cover at once, and a fixed size, when set, replaces normal
 * measuring.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

public class AnimImageView extends CustomAnimationView
{
    public BitmapDrawable cover;

    public BitmapDrawable defaultCover;

    /**
     * Used only when both are non-zero; otherwise measuring falls back to the parent's rules.
     */
    public int            fixedWidth;
    public int            fixedHeight;

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (fixedWidth != 0 && fixedHeight != 0)
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY),
                                 MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFixedSize(int width, int height)
    {
        fixedWidth = width;
        fixedHeight = height;
    }

    @Override public void onDraw(Canvas canvas)
    {
        if (mCoverAnimation != null)
            mCoverAnimation.onCallDraw(AnimImageView.this);
        // Once a cover exists and no animation is running or it has ended, it is forced fully
        // opaque.
        if (cover != null)
        {
            if (mCoverAnimation == null || mCoverAnimation.hasEnded())
                mInterpolatedTime = 1;
        }

        // A cross-fade: the cover gets alpha t·255 and the placeholder (1−t)·255. At t = 0.5 both
        // draw at 127, and at t = 1 the placeholder is skipped.
        if (mInterpolatedTime > 0)
        {
            if (cover != null && !cover.getBitmap().isRecycled())
            {
                cover.setAlpha((int) (mInterpolatedTime * 255));
                cover.setBounds(0, 0, getWidth(), getHeight());
                cover.draw(canvas);
            }
        }
        if (mInterpolatedTime < 1)
        {
            defaultCover.setAlpha((int) ((1 - mInterpolatedTime) * 255));
            defaultCover.setBounds(0, 0, getWidth(), getHeight());
            defaultCover.draw(canvas);
        }
    }

    public AnimImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public AnimImageView(Context context)
    {
        super(context);
        initView();
    }

    public AnimImageView(Context context, int width, int height)
    {
        super(context);
        initView();
        // Assigned after initView, so the fixed size is already in place at the first measure.
        fixedWidth = width;
        fixedHeight = height;
    }

    private void initView()
    {
        Bitmap bit = VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover);
        defaultCover = new BitmapDrawable(bit);
    }

    /**
     * Skips the fade: with mInterpolatedTime at 1, only the cover is drawn.
     */
    public void setCoverNoAnimation(Bitmap bit)
    {
        resetAnimation();
        mInterpolatedTime = 1;
        cover = new BitmapDrawable(bit);
        invalidate();
    }

    public void setCover(Bitmap bit)
    {
        resetAnimation();
        // A null bitmap clears the cover so only the placeholder path can draw.
        if (bit == null)
        {
            cover = null;
            resetAnimation();
        }
        else
        {
            cover = new BitmapDrawable(bit);
            startAnimation();
        }
    }

}
