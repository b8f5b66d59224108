/*
 * A ViewPager that plays a zoom transition with a cached cover bitmap. startFlip records a pivot
 * and bitmap size and plays forward, growing the cover from its pivot to page width while the
 * background darkens; at the end the real pages are drawn. startFlipFromRect plays the same motion
 * backwards toward a rect, which may be on another page. It depends on startPage and pivot from an
 * earlier startFlip. dispatchDraw fills in any geometry left at 0 from the view's size.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;

public class AnimViewPager extends ViewPager
{

    public FlipAnimation flipAnimation;

    /**
     * 0 shows the small cover at its pivot; 1 shows the real pages. It also sets the darkness of
     * the shade.
     */
    public float         flipProgress;

    public Bitmap        cover;

    public float         startX;
    public float         startY;
    public float         pageWidth;
    public float         scale;
    public int           pivotX;
    public int           pivotY;
    public float         bitmapWidth;
    public float         bitmapHeight;
    public boolean       forward;
    public int           startPage;
    public int           targetPage;
    public int           pageOffset;
    public Paint         shadePaint;

    public class FlipAnimation extends Animation
    {

        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);
        }

        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Backwards playback runs flipProgress from 1 down to 0, so the shade fades out as the
            // cover shrinks.
            if (forward)
                flipProgress = interpolatedTime;
            else
                flipProgress = 1 - interpolatedTime;
            invalidate();
        }
    }

    public AnimViewPager(Context context)
    {
        super(context);
        initView();
    }

    public AnimViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        flipAnimation = new FlipAnimation();
        shadePaint = new Paint();
    }

    public void startFlipFromRect(RectF rect, String coverUrl, int skipPage, Animation.AnimationListener listener)
    {
        if (rect != null)
        {
            // Zeroing scale makes dispatchDraw recompute it from the new rect width.
            scale = 0;
            startX = rect.left;
            startY = rect.top;
            pageWidth = rect.width();
        }
        setBitmap(coverUrl);
        targetPage = skipPage;
        // Moves the pivot by one cover width plus dipToPixel(7) per page moved. This adds to the
        // existing pivotX, so each call shifts it further.
        pivotX += (skipPage - startPage) * (bitmapWidth + Util.dipToPixel(getContext(), 7));
        forward = false;
        // Offsets the drawing by whole view widths so the cover lands over the target page.
        pageOffset = (targetPage - startPage) * getWidth();
        flipAnimation.setAnimationListener(listener);
        startAnimation(flipAnimation);
    }

    public void startFlip(String coverUrl, int startPage, int pivotX, int pivotY, int width, int height)
    {
        setBitmap(coverUrl);
        scale = 0;
        pageWidth = 0;
        startX = 0;
        startY = 0;
        targetPage = 0;
        pageOffset = 0;
        // Every derived field is zeroed so dispatchDraw rebuilds it for this view and bitmap.
        flipProgress = 0;
        this.startPage = startPage;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        bitmapWidth = width;
        bitmapHeight = height;
        forward = true;
        flipAnimation.setAnimationListener(null);
        startAnimation(flipAnimation);
    }

    public void setBitmap(String coverUrl)
    {
        // The URL is mapped to the hashed local path key before the cache lookup. cover is null if
        // nothing is cached, and then only the shade is drawn.
        coverUrl = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl);
        cover = VolleyLoader.getInstance().getCachedBitmap(coverUrl);
    }

    @Override public void dispatchDraw(Canvas canvas)
    {
        // Black shade whose alpha follows progress; at 0.5 it is 127.
        shadePaint.setARGB((int) (255 * flipProgress), 0, 0, 0);
        if (pageWidth == 0)
        {
            pageWidth = getWidth();
        }
        // Drawn with unbounded coordinates so the whole visible canvas is covered.
        canvas.drawRect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, shadePaint);
        if (startY == 0)
        {
            // Centres the cover vertically once it is scaled to the view width. A 1080×1920 view
            // and a 200×280 bitmap give (1920 − 1512) / 2 = 204.
            startY = (getHeight() - bitmapHeight * getWidth() / bitmapWidth) / 2;
        }
        if (scale == 0)
        {
            // Scale at which the cover fills the page width; for example 1080 / 200 = 5.4.
            scale = pageWidth / bitmapWidth;
        }
        if (flipProgress == 1)
        {
            // Pages are drawn only at the exact end of a forward flip. Until then they are hidden
            // behind the cover animation.
            super.dispatchDraw(canvas);
        }
        else if (cover != null)
        {
            if (forward == false)
                canvas.translate(pageOffset, 0);
            // Moves the pivot toward (startX, startY) in step with progress, while the scale about
            // the pivot grows from 1 toward scale. At 1, the cover's top-left sits at (startX,
            // startY) and its width equals pageWidth. With scale 5.4 at progress 0.5, curScale is
            // 3.2.
            canvas.translate((startX - pivotX) * flipProgress, (startY - pivotY) * flipProgress);
            float curScale = 1 + (scale - 1) * flipProgress;
            canvas.scale(curScale, curScale, pivotX, pivotY);
            canvas.drawBitmap(cover, null,
                              new RectF(pivotX, pivotY, pivotX + bitmapWidth, pivotY + bitmapHeight), null);
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        try
        {
            // Any exception thrown while intercepting is logged and the gesture is left
            // uninterpreted, so it does not propagate.
            return super.onInterceptTouchEvent(ev);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
