/*
 * Paints an onboarding hint as a translucent dark rounded box holding one line of text, with a
 * right-pointing arrow on the box's right edge. It also draws pulsing red rings around a fixed
 * target point near the right of the screen. The target centre comes from the display width and
 * BookImageView sizes, and init aligns the box's vertical centre with it. setDrawText must run
 * before the view draws, because it supplies the text and computes boxWidth, boxLeft and textX.
 * startProgressAnimation drives the rings: ProgressAnimation writes its interpolated time into the
 * shared progress field and invalidates, so onDraw repaints every frame.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 新手引导 - 右侧带箭头的提示框
 */
public class GuideViewDownMagzine extends AppCompatImageView {

    public String text;

    public int padding; // 文字上下左右
    public int boxTop, boxLeft, boxHeight; // 文字框位置及高度
    public int textX, textY;// 文字位置
    public int arrowSize; // 指向箭头的大小
    public int topMargin;
    public int fontHeight;
    public int fontAscent;
    public float boxWidth;

    public int strokeWidth;

    public Context context;
    public Path arrowPath;
    public Paint circlePaint, textPaint, strokePaint, dimPaint;

    /**
     * Animation phase from 0 to 1, written by ProgressAnimation and read by onDraw to size the
     * rings.
     */
    public float progress = 0.f;

    public GuideViewDownMagzine(Context context) {
        super(context);
        init(context);
    }

    public GuideViewDownMagzine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        topMargin = IreaderApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.default_public_top_hei);

        arrowSize = Util.dipToPixel2(context, 6);
        strokeWidth = Util.dipToPixel2(context, 1);

        this.context = context;

        circlePaint = new Paint();
        arrowPath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        dimPaint = new Paint();
        // 透明灰色填充矩形
        dimPaint.setARGB(200, 0, 0, 0);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Full line height from the top to the bottom of the font metrics, used for the box
        // height.
        fontHeight = fmi.bottom - fmi.top;
        fontAscent = fmi.ascent;
        padding = arrowSize;
        boxHeight = fontHeight + 2 * padding;
        // Centres the box vertically on the target's Y (dipToPixel2 of 50 plus half of
        // BookImageView.CONTENT_HEIGHT). Example: fontHeight 40 with padding 12 gives boxHeight
        // 64, so boxTop sits 32px above that Y.
        boxTop = Util.dipToPixel2(getContext(), 50) + BookImageView.CONTENT_HEIGHT / 2
                - boxHeight / 2;
        // Ascent is negative, so subtracting it moves the baseline down far enough that glyph tops
        // sit one padding below boxTop.
        textY = boxTop - fontAscent + padding;
    }

    public ProgressAnimation animation = new ProgressAnimation();

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        circlePaint.setAntiAlias(true);
        circlePaint.setARGB(200, 0, 0, 0);// 透明灰色填充矩形

        arrowPath.reset();
        // Triangle with its base on the box's right edge, centred vertically, and its tip
        // arrowSize further right.
        arrowPath.moveTo(boxLeft + boxWidth, boxTop + boxHeight / 2 - arrowSize);// 此点为多边形的起点
        arrowPath.lineTo(boxLeft + boxWidth + arrowSize, boxTop + boxHeight
                / 2);
        arrowPath.lineTo(boxLeft + boxWidth, boxTop + boxHeight / 2 + arrowSize);

        canvas.drawPath(arrowPath, circlePaint);
        arrowPath.close();

        // 绘制箭头边框
        canvas.drawLine(boxLeft + boxWidth, boxTop + boxHeight / 2 - arrowSize,
                boxLeft + boxWidth + arrowSize, boxTop + boxHeight / 2,
                strokePaint);
        canvas.drawLine(boxLeft + boxWidth, boxTop + boxHeight / 2 + arrowSize,
                boxLeft + boxWidth + arrowSize, boxTop + boxHeight / 2,
                strokePaint);

        // 绘制文字圆角背景
        canvas.drawRoundRect(new RectF(boxLeft, boxTop, boxLeft + boxWidth,
                boxTop + boxHeight), 20f, 20f, circlePaint);

        // 绘制圆角白色边框，镂空箭头接触处
        RectF oval1 = new RectF(boxLeft, boxTop, boxLeft + boxWidth, boxTop
                + boxHeight);
        // Cuts out a strip 2*strokeWidth wide and 2*arrowSize tall where the arrow meets the box,
        // so the white outline skips that segment and the arrow opens into the box. The clip lasts
        // only until restore, so the rings below are unaffected.
        canvas.clipRect(boxLeft + boxWidth - strokeWidth, boxTop + boxHeight
                / 2 - arrowSize, boxLeft + boxWidth + strokeWidth, boxTop
                + boxHeight / 2 + arrowSize, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(oval1, 20f, 20f, strokePaint);

        canvas.drawText(text, textX, textY, textPaint);
        canvas.restore();

        // progress2 is clamped in descending steps, so each later ring is no larger than the one
        // before. Example: progress 0.6 gives progress2 60, so radii are 24dp (60/5+12), then 22dp
        // (clamped to 50), then 17dp (clamped to 25), over a 12dp solid core.
        float progress2 = progress * 100;
        // Target centre: dipToPixel2 of 15 plus half a book width in from the display's right
        // edge.
        int target_strat_X = DeviceInfor.DisplayWidth()
                - Util.dipToPixel2(getContext(), 15) - BookImageView.VIEW_WIDTH / 2;
        int target_strat_Y = Util.dipToPixel2(getContext(), 50)
                + BookImageView.CONTENT_HEIGHT / 2;
        int radiusdf = 12;

        // The outer ring appears only in the second half of each cycle and the middle one only
        // after the first quarter. The largest radii reached are 27, 22 and 17dp.
        if (progress > 0.5f) {
            if (progress2 > 75) {
                progress2 = 75;
            }
            circlePaint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(target_strat_X, target_strat_Y, dipToPx(context, (int) (progress2 / 5 +
                    radiusdf)), circlePaint);
        }
        if (progress > 0.25f) {
            if (progress2 > 50) {
                progress2 = 50;
            }
            circlePaint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(target_strat_X, target_strat_Y, dipToPx(context, (int) (progress2 / 5 +
                radiusdf)), circlePaint);
        }
        if (progress > 0) {
            if (progress2 > 25) {
                progress2 = 25;
            }
            circlePaint.setARGB(127, 232, 85, 77);
            canvas.drawCircle(target_strat_X, target_strat_Y, dipToPx(context, (int) (progress2 / 5 +
                    radiusdf)), circlePaint);
        }
        // The opaque core is drawn last so it sits above the translucent rings.
        circlePaint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(target_strat_X, target_strat_Y,
                dipToPx(context, radiusdf), circlePaint);
    }

    /**
     * 设置所显示的文字
     *
     * @param text
     */
    public void setDrawText(String text) {
        this.text = text;
        // Adds dipToPixel2 of 40 to the measured text width, split evenly around the text since
        // textX starts dipToPixel2 of 20 inside the box.
        boxWidth = textPaint.measureText(text)
                + Util.dipToPixel2(getContext(), 40);

        // Puts the box's right edge one book width plus dipToPixel2 of 30, 15 and 20 in from the
        // display width. The arrow tip then lies arrowSize further right.
        boxLeft = (int) (DeviceInfor.DisplayWidth() - (BookImageView.VIEW_WIDTH +
                Util.dipToPixel2(getContext(), 30) +
                Util.dipToPixel2(getContext(), 15) + boxWidth +
                Util.dipToPixel2(getContext(), 20)));
        textX = boxLeft + Util.dipToPixel2(context, 20);
    }

    /**
     * 进度条做动画
     */
    public void startProgressAnimation() {
        // One-second cycle; initialize makes it repeat indefinitely with RESTART and keep its last
        // state.
        animation.setDuration(1000);
        startAnimation(animation);
    }

    public class ProgressAnimation extends Animation {

        public ProgressAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            // Each frame stores the phase and requests a redraw; no Transformation is applied to
            // the view itself.
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.setFillAfter(true);
            this.setRepeatMode(Animation.RESTART);
            this.setRepeatCount(Animation.INFINITE);
        }
    }

    /**
     * Convert Dp to Pixel
     */
    public final int dipToPx(Context context, int dp) {
        // Adds 1 before truncating, so 12dp at density 2 becomes 25px rather than 24.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 1.0f);
    }
}
