/*
 * Draws a header of up to five bitmap layers, sized from the screen width, that fade in one by one
 * as setDrawable supplies them. init derives every size and offset once, and onMeasure reports the
 * screen width by totalHeight. onDraw paints a background, then the full-size layer, then four
 * layers in an overlapping row aligned to the bottom edge. All layers share one progress value
 * driven by ProgressAnimation. alphaDelays gives each layer a head start, so a layer already
 * fading keeps its opacity when the animation restarts for a newer one.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewHeadDetail extends AppCompatImageView {

    /**
     * Left margin of the layer row; onDraw adds it to contentOffsetX.
     */
    public static final int marginPx = Util.dipToPixel2(APP.getAppContext(), 20);

    public int contentOffsetX;
    public float gap;
    public float smallGap;
    public float progress;
    /**
     * One entry per layer type 0 to 4. -1 means the layer has not been set; otherwise the value is
     * added to progress to get that layer's opacity.
     */
    public float alphaDelays[] = {-1, -1, -1, -1, -1};

    public BitmapDrawable bottomDrawable;

    public BitmapDrawable sideDrawable;

    public BitmapDrawable tagDrawable;

    public BitmapDrawable badgeDrawable;

    public BitmapDrawable fullDrawable;

    public Bitmap backgroundBitmap;
    public float bgOffsetX;
    public Paint bgPaint;

    public ProgressAnimation animation = new ProgressAnimation();

    public float totalHeight;
    public float sideOffsetY;
    public float bottomOffset;
    public float badgeOffsetY;
    public float tagOffsetY;

    public float baseWidth;
    public float iconSize;

    public float bottomHeight;
    public float sideHeight;
    public float tagHeight;
    public float badgeHeight;

    public float tagWidth;
    public float badgeWidth;

    public float screenWidth;
    public float unit;

    public ViewHeadDetail(Context context) {
        super(context);
        init(context);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The background is painted until the full layer is completely opaque. While no full layer
        // exists, its delay stays -1, so the sum stays below 1 for progress from 0 to 1.
        if (backgroundBitmap != null && progress + alphaDelays[4] < 1) {
            bgPaint.setARGB(255, 238, 110, 89);
            canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), bgPaint);
            // Centres the bitmap horizontally and puts its bottom half a bitmap height above the
            // header bottom; the height is halved with integer division.
            canvas.drawBitmap(backgroundBitmap, bgOffsetX, totalHeight - backgroundBitmap.getHeight()*3 /2 , bgPaint);
        }

        if (fullDrawable != null) {
            // Opacity is (progress + delay) * 255 and is held at 255 once the sum passes 1. Every
            // layer below uses the same rule.
            if (progress + alphaDelays[4] > 1) {
                fullDrawable.setAlpha(255);
            } else {
                fullDrawable.setAlpha((int) ((progress + alphaDelays[4]) * 255));
            }
            fullDrawable.setBounds(0, 0, getWidth(), getHeight());
            fullDrawable.draw(canvas);
        }

        canvas.save();
        // Everything after this is shifted right by the margin and by the centring offset from
        // updateContentOffset.
        canvas.translate(marginPx + contentOffsetX, 0);

        // Row layers are drawn from right to left, so bottomDrawable at x 0 is painted last and
        // covers the others where they overlap. Each layer starts a gap, or a gap plus smallGap,
        // before the previous one ends.
        if (tagDrawable != null) {
            canvas.save();
            canvas.translate(baseWidth + iconSize + badgeWidth - smallGap - 2 * gap, tagOffsetY);
            tagDrawable.setBounds(0, 0, (int) tagWidth,(int) tagHeight);
            if (progress + alphaDelays[3] > 1) {
                tagDrawable.setAlpha(255);
            } else {
                tagDrawable.setAlpha((int) ((progress + alphaDelays[3]) * 255));
            }
            tagDrawable.draw(canvas);
            canvas.restore();
        }
        if (badgeDrawable != null) {
            canvas.save();
            canvas.translate(baseWidth + iconSize - smallGap - gap, badgeOffsetY);
            badgeDrawable.setBounds(0, 0, (int) badgeWidth, (int) badgeHeight);
            if (progress + alphaDelays[2] > 1) {
                badgeDrawable.setAlpha(255);
            } else {
                badgeDrawable.setAlpha((int) ((progress + alphaDelays[2]) * 255));
            }
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
        if (sideDrawable != null) {
            canvas.save();
            canvas.translate(baseWidth - gap, sideOffsetY);
            sideDrawable.setBounds(0, 0, (int) iconSize, (int) sideHeight);
            if (progress + alphaDelays[1] > 1) {
                sideDrawable.setAlpha(255);
            } else {
                sideDrawable.setAlpha((int) ((progress + alphaDelays[1]) * 255));
            }
            sideDrawable.draw(canvas);
            canvas.restore();
        }
        if (bottomDrawable != null) {
            canvas.save();
            canvas.translate(0, bottomOffset);
            bottomDrawable.setBounds(0, 0,(int) baseWidth, (int) bottomHeight);
            if (progress + alphaDelays[0] > 1) {
                bottomDrawable.setAlpha(255);
            } else {
                bottomDrawable.setAlpha((int) ((progress + alphaDelays[0]) * 255));
            }
            bottomDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // use size from screen
        setMeasuredDimension((int) screenWidth, (int) totalHeight);
    }

    private void init(Context context) {
        bgPaint = new Paint();
        screenWidth = DeviceInfor.DisplayWidth();

        // With a 1080 px screen and marginPx of 60, unit is 960 / 4.125 ≈ 232.7 and baseWidth ≈
        // 261.8. tagWidth and iconSize are ≈ 303.7, badgeHeight ≈ 348.2, tagHeight ≈ 403.9, gap 64
        // and smallGap ≈ 29.1.
        float ratio = 4.125f;
        unit = (screenWidth - 2 * marginPx) / ratio;

        baseWidth = unit * 1.125f;

        badgeWidth = baseWidth;
        tagWidth = baseWidth * 1.16f;

        iconSize = tagWidth;

        bottomHeight = badgeHeight = baseWidth * 1.33f;
        sideHeight = tagHeight = badgeHeight * 1.16f;

        gap = unit * 44 / 160;
        smallGap = gap * 5 / 11;

        ratio = 8.5f;
        // Makes tagHeight 6/8.5 of totalHeight; in the example above totalHeight ≈ 572.2.
        totalHeight = tagHeight * ratio / (ratio - 2.5f);

        // These offsets line up the bottom of every row layer with the header's bottom edge.
        bottomOffset = badgeOffsetY = totalHeight - badgeHeight;
        sideOffsetY = tagOffsetY = totalHeight - tagHeight;

        // If the loader returns no bitmap, bgOffsetX stays 0 and onDraw skips the background.
        backgroundBitmap = VolleyLoader.getInstance().get(context, R.drawable.booklist_detail_head_bg);
        if(backgroundBitmap != null){
            bgOffsetX = (screenWidth - backgroundBitmap.getWidth())/2;
        }
    }

    /**
     * type selects the layer: 0 bottom, 1 side, 2 badge, 3 tag, 4 full. It must be 0 to 4, because
     * startAlphaAnimation indexes alphaDelays with it. Each call restarts the shared fade.
     */
    public void setDrawable(int type, BitmapDrawable drawable) {
        switch (type) {
            case 0:
                bottomDrawable = drawable;
                break;
            case 1:
                sideDrawable = drawable;
                break;
            case 2:
                badgeDrawable = drawable;
                break;
            case 3:
                tagDrawable = drawable;
                break;
            case 4:
                fullDrawable = drawable;
                break;
        }
        startAlphaAnimation(animation,type);
    }

    public class ProgressAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Every layer's opacity is recomputed from this one value on the next draw.
            progress = interpolatedTime;
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Fill-after keeps progress at 1 after the 500 ms run, leaving faded-in layers opaque.
            setDuration(500);
            setFillAfter(true);
        }
    }

    /**
     * Centres the drawn row. Style 1 counts only the bottom layer, style 2 adds the side layer
     * less its gap overlap, and style 3 adds the badge as well. marginPx is subtracted because
     * onDraw adds it back. Other styles leave the offset unchanged.
     */
    public void updateContentOffset(int style) {
        switch (style) {
            case 1:
                contentOffsetX = (int) ((screenWidth - baseWidth) / 2 - marginPx);
                break;
            case 2:
                contentOffsetX = (int) ((screenWidth - baseWidth - iconSize + gap) / 2 - marginPx);
                break;
            case 3:
                contentOffsetX = (int) ((screenWidth - baseWidth - iconSize - badgeWidth + smallGap + gap) / 2 - marginPx);
                break;
        }
    }

    public void startAlphaAnimation(Animation animation, int type) {
        // Before the restart, each layer already set adds the current progress to its delay so its
        // opacity does not drop. Say layer 0 is set and progress reaches 0.4 when layer 1 arrives.
        // Layer 0's delay becomes 0.4, so it resumes at 0.4 opacity and is opaque at progress 0.6,
        // while layer 1 starts from 0.
        for(int i = 0;i<alphaDelays.length;i++){
            if(alphaDelays[i] != -1){
                alphaDelays[i] = alphaDelays[i] + progress;
            }
        }
        alphaDelays[type] = 0;
        super.startAnimation(animation);
    }
}
