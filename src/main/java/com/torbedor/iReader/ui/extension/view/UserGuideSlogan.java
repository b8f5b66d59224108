/*
 * A view that plays a one-second intro. Five page bitmaps zoom from 20% to full size while
 * spreading out from a centered stack, and a slogan bitmap is drawn unscaled at the bottom center.
 * SloganAnimation writes its interpolated time into progress and invalidates, and onDraw derives
 * every page position from progress. Each page moves for 0.6 of the run, with start times
 * staggered by 0.1. startSlogan plays the animation once; before that, progress is 0 and the pages
 * draw at 20% scale.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class UserGuideSlogan extends View {

    public class SloganAnimation extends Animation {

        /**
         * Transforms nothing itself; it only passes the interpolated time to progress. No repeat
         * count is set, so it plays once.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }

    public SloganAnimation animation;

    public Bitmap sloganBitmap;
    public float progress;
    public Bitmap page0Bitmap, page1Bitmap, page2Bitmap, page3Bitmap, page4Bitmap;
    public final int pageCount = 10;

    private void loadBitmaps() {
        // All six bitmaps are fetched by resource id through VolleyLoader, and onDraw reads each
        // of them on every frame.
        sloganBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_slogan);
        page0Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_01);
        page1Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_02);
        page2Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_03);
        page3Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_04);
        page4Bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.user_guide_1_05);
        animation = new SloganAnimation();
        animation.setDuration(1000);
    }

    public UserGuideSlogan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    public UserGuideSlogan(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public UserGuideSlogan(Context context) {
        super(context);
        loadBitmaps();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scale grows linearly from 0.2 at progress 0 to 1 at progress 1; for example, progress
        // 0.5 gives 0.6.
        float scale = 0.2f + 0.8f * progress;
        Paint paint = null;
        // Each page gets its own save, scale and restore, so one page's scale does not compound
        // with the next.
        canvas.save();
        float tranx = (getWidth() - page0Bitmap.getWidth()) / 2;
        float trany = Util.dipToPixel(getContext(), 105);
        float endtranx = (getWidth() - page0Bitmap.getWidth()) / 2;
        float endtrany = endtranx;
        // Page 0 slides from horizontally centered to the left edge over progress 0..0.6, then
        // stays at x=0; its y stays at 105dp.
        if (progress <= 0.6f) {
            float timePercent = progress * 10 / 6;
            endtranx = endtranx * (1 - timePercent);
        }
        if (progress > 0.6f) {
            endtranx = 0;
        }
        tranx = endtranx;
        canvas.scale(scale, scale);
        // Positions are divided by scale because canvas.scale also scales the drawing offset. At
        // scale 0.5, tranx 100 becomes 200 in scaled units, which is 100 view pixels, so only the
        // bitmap's size shrinks.
        canvas.drawBitmap(page0Bitmap, tranx / scale, trany / scale, paint);
        canvas.restore();
        canvas.save();
        tranx = (getWidth() - page1Bitmap.getWidth()) / 2;
        trany = Util.dipToPixel(getContext(), 105);
        endtranx = (getWidth() - page1Bitmap.getWidth()) / 2;
        endtrany = Util.dipToPixel(getContext(), 105);
        // Page 1 moves over progress 0.1..0.7 from its centered spot at 105dp to x = 12dp and y =
        // 45dp, then holds there.
        int gap = Util.dipToPixel(getContext(), 12);
        if (progress > 0.1f && progress <= 0.7f) {
            float timePercent = (progress - 0.1f) * 10 / 6;
            endtranx = endtranx - (endtranx - gap) * timePercent;
            endtrany = endtrany - Util.dipToPixel(getContext(), 60) * timePercent;
        }
        if (progress > 0.7f) {
            endtranx = gap;
            endtrany = Util.dipToPixel(getContext(), 45);
        }
        tranx = endtranx;
        trany = endtrany;
        canvas.scale(scale, scale);
        canvas.drawBitmap(page1Bitmap, tranx / scale, trany / scale, paint);
        canvas.restore();
        canvas.save();
        tranx = (getWidth() - page2Bitmap.getWidth()) / 2;
        trany = Util.dipToPixel(getContext(), 100);
        endtranx = (getWidth() - page2Bitmap.getWidth()) / 2;
        endtrany = Util.dipToPixel(getContext(), 100);
        // Page 2 stays horizontally centered and rises from y 100dp to the top edge over progress
        // 0.2..0.8.
        if (progress > 0.2f && progress <= 0.8f) {
            float timePercent = (progress - 0.2f) * 10 / 6;
            endtrany = endtrany * (1 - timePercent);
        }
        if (progress > 0.8f) {
            endtrany = 0;
        }
        tranx = endtranx;
        trany = endtrany;
        canvas.scale(scale, scale);
        canvas.drawBitmap(page2Bitmap, tranx / scale, trany / scale, paint);
        canvas.restore();
        canvas.save();
        tranx = (getWidth() - page3Bitmap.getWidth()) / 2;
        trany = Util.dipToPixel(getContext(), 105);
        endtranx = (getWidth() - page3Bitmap.getWidth()) / 2;
        endtrany = Util.dipToPixel(getContext(), 105);
        gap = Util.dipToPixel(getContext(), 12);
        // Page 3 moves over progress 0.3..0.9 toward the right and up by 60dp. After 0.9 it is
        // pinned at x = width minus its width minus the 12dp gap, and at y 45dp.
        if (progress > 0.3f && progress <= 0.9f) {
            float timePercent = (progress - 0.3f) * 10 / 6;
            endtranx = endtranx
                    + (getWidth() - page3Bitmap.getWidth() - gap - (getWidth() - page4Bitmap
                    .getWidth()) / 2) * timePercent;
            endtrany = endtrany - Util.dipToPixel(getContext(), 60) * timePercent;
        }
        if (progress > 0.9f) {
            endtranx = getWidth() - page3Bitmap.getWidth() - gap;
            endtrany = Util.dipToPixel(getContext(), 45);
        }
        tranx = endtranx;
        trany = endtrany;
        canvas.scale(scale, scale);
        canvas.drawBitmap(page3Bitmap, tranx / scale, trany / scale, paint);
        canvas.restore();
        canvas.save();
        tranx = (getWidth() - page4Bitmap.getWidth()) / 2;
        trany = Util.dipToPixel(getContext(), 105);
        endtranx = (getWidth() - page4Bitmap.getWidth()) / 2;
        endtrany = Util.dipToPixel(getContext(), 105);
        // Page 4 slides from center to the right edge (x = width minus its width) over progress
        // 0.4..1, with y fixed at 105dp. Its window ends at 1, so it needs no hold branch. Drawn
        // after the other pages, it appears above them.
        if (progress > 0.4f && progress <= 1f) {
            float timePercent = (progress - 0.4f) * 10 / 6;
            endtranx = endtranx + ((getWidth() - page4Bitmap.getWidth()) - endtranx) * timePercent;
        }
        tranx = endtranx;
        trany = endtrany;
        canvas.scale(scale, scale);
        canvas.drawBitmap(page4Bitmap, tranx / scale, trany / scale, paint);
        canvas.restore();
        // 标语
        canvas.save();
        // The slogan is drawn after the pages and without scale, centered horizontally with its
        // bottom on the view's bottom edge.
        tranx = (getWidth() - sloganBitmap.getWidth()) / 2;
        trany = getHeight() - sloganBitmap.getHeight();
        canvas.drawBitmap(sloganBitmap, tranx, trany, paint);
        canvas.restore();
    }

    public void startSlogan() {
        // Clearing first makes a second call restart from progress 0.
        clearAnimation();
        startAnimation(animation);
    }
}
