/*
 * Paints a folder-creation hint over a bookshelf. It dims the whole view except one book's
 * rectangle and draws a dark rounded box with an upward arrow pointing at the book's centre.
 * Inside the box it writes a three-segment message in red and white, overlays the folder icon at
 * the box's top right, and pulses red rings at the book's centre. Placement depends on setter
 * order: setBookLeft, setBookTop and setPaddingTop first, then setDrawText, which reads bookLeft;
 * setImageDrawable must supply the icon before the first draw. startProgressAnimation loops
 * ProgressAnimation, which writes the shared progress field and invalidates to animate the rings.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 新手引导 - 箭头向上的对话框
 */
public class GuideViewFolder extends AppCompatImageView {

    public String text;

    public int iconTop, iconLeft, iconWidth, iconHeight; // 文件夹图标位置及大小
    public int boxTop, boxLeft; // 文字框位置
    public int textX, textY;// 文字位置
    public int arrowSize; // 指向箭头的大小
    public int paddingTop;
    /**
     * Left and top of the book cell that stays undimmed, in this view's coordinates.
     */
    public int bookLeft, bookTop;
    public int borderWidth;
    public int verticalPadding;
    public float boxWidth;
    public int textLineHeight;
    public int fontAscent;

    /**
     * Widths of the first segment and of the first two segments together, used as X offsets so
     * each later segment starts exactly where the earlier text ends.
     */
    public float longPressTextWidth;
    public float fullTextWidth;
    public Context context;

    public float progress = 0.f;
    public Drawable iconDrawable;

    public Path arrowPath;
    public Paint circlePaint, textPaint, borderPaint, dimPaint;

    public GuideViewFolder(Context context) {
        super(context);
        init(context);
    }

    public GuideViewFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        arrowSize = Util.dipToPixel2(getContext(), 10);
        borderWidth = Util.dipToPixel2(getContext(), 1);

        this.context = context;

        circlePaint = new Paint();
        arrowPath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        dimPaint = new Paint();
        dimPaint.setARGB(200, 0, 0, 0);// 透明灰色填充矩形

        iconWidth = Util.dipToPixel2(getContext(), 55);
        iconHeight = Util.dipToPixel2(getContext(), 87);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        textLineHeight = fmi.bottom - fmi.top;
        fontAscent = fmi.ascent;

        longPressTextWidth = textPaint.measureText("长按");
        fullTextWidth = textPaint.measureText("长按，两本书叠加可");
    }

    public ProgressAnimation animation = new ProgressAnimation();

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.save();
        // The inner save limits this DIFFERENCE clip to the dimming pass, so only the overlay
        // skips the book rectangle.
        canvas.clipRect( // 书籍范围内镂空
                bookLeft, bookTop, bookLeft + BookImageView.VIEW_WIDTH, bookTop
                        + BookImageView.CONTENT_HEIGHT, Region.Op.DIFFERENCE);
        canvas.drawRect(
                new Rect(0, 0, getWidth(), getHeight()),
                dimPaint);
        canvas.restore();

        circlePaint.setAntiAlias(true);
        circlePaint.setARGB(200, 0, 0, 0);

        // Half a book width; added to bookLeft it gives the book's horizontal centre, which the
        // arrow and the rings share.
        int bookCenterX = BookImageView.VIEW_WIDTH >> 1;
        // 绘制箭头
        arrowPath.reset();
        // Tip lies arrowSize above the box top at the book centre, with the base on the box's top
        // edge.
        arrowPath.moveTo(bookLeft + bookCenterX, boxTop - arrowSize);
        arrowPath.lineTo(bookLeft + bookCenterX - arrowSize, boxTop);
        arrowPath.lineTo(bookLeft + bookCenterX + arrowSize, boxTop);

        canvas.drawPath(arrowPath, circlePaint);
        arrowPath.close();

        // 绘制箭头描边
        canvas.drawLine(bookLeft + bookCenterX - arrowSize, boxTop, bookLeft
                + bookCenterX, boxTop - arrowSize, borderPaint);
        canvas.drawLine(bookLeft + bookCenterX + arrowSize, boxTop, bookLeft
                + bookCenterX, boxTop - arrowSize, borderPaint);

        // 绘制矩形背景
        canvas.drawRoundRect(new RectF(boxLeft, boxTop, boxLeft + boxWidth,
                        boxTop + (verticalPadding << 1) + textLineHeight), 20f, 20f,
                circlePaint);

        // 绘制描边-镂空箭头接触处
        RectF oval1 = new RectF(boxLeft, boxTop, boxLeft + boxWidth, boxTop
                + (verticalPadding << 1) + textLineHeight);
        // Removes a strip 2*arrowSize wide and 2*borderWidth tall across the box's top edge under
        // the arrow, so the outline leaves a gap there. This clip stays active through the text
        // and icon drawing until the outer restore.
        canvas.clipRect(bookLeft + bookCenterX - arrowSize, boxTop
                - borderWidth, bookLeft + bookCenterX + arrowSize, boxTop
                + borderWidth, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(oval1, 20f, 20f, borderPaint);

        // 绘制文字
        textPaint.setColor(Color.rgb(232, 85, 77));
        // onDraw draws these fixed strings; the text passed to setDrawText only sizes and
        // positions the box.
        canvas.drawText("长按", textX, textY, textPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText("，两本书叠加可", textX + longPressTextWidth, textY, textPaint);
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("创建文件夹", textX + fullTextWidth, textY, textPaint);

        // 绘制文件夹图标
        canvas.save();
        // The icon is drawn at iconLeft/iconTop at a fixed 55 by 87 size from init, whatever the
        // drawable's intrinsic size.
        canvas.translate(iconLeft, iconTop);
        iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
        iconDrawable.draw(canvas);
        canvas.restore();

        canvas.restore();

        // 绘制进度
        canvas.save();
        // Rings are centred at the book's horizontal centre on the line paddingTop.
        canvas.translate(bookLeft, paddingTop);

        // Example: progress 0.3 gives progress2 30, so the outer ring is skipped, the middle ring
        // gets radius 30/5+12 = 18dp, and the clamp to 25 gives the inner ring 17dp.
        float progress2 = progress * 100;

        int radiusdf = 12;

        if (progress > 0.5f) {
            if (progress2 > 75) {
                progress2 = 75;
            }
            circlePaint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(bookCenterX, 0, dipToPx(context, (int) (progress2 / 5 +
                    radiusdf)), circlePaint);

        }
        if (progress > 0.25f) {
            if (progress2 > 50) {
                progress2 = 50;
            }
            circlePaint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(bookCenterX, 0, dipToPx(context, (int) (progress2 / 5 +
                    radiusdf)), circlePaint);

        }
        if (progress > 0) {
            if (progress2 > 25) {
                progress2 = 25;
            }
            circlePaint.setARGB(127, 232, 85, 77);
            canvas.drawCircle(bookCenterX, 0, dipToPx(context, (int) (progress2 / 5 +
                    radiusdf)), circlePaint);
        }
        circlePaint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(bookCenterX, 0, dipToPx(context, radiusdf),
                circlePaint);
        canvas.restore();
    }

    /**
     * 设置所显示的文字
     *
     * @param text
     */
    public void setDrawText(String text) {
        this.text = text;
        // textX below starts dipToPixel2 of 15 inside the box, so the extra width is not split
        // evenly around the text.
        boxWidth = textPaint.measureText(text)
                + Util.dipToPixel2(getContext(), 40);

        // Centres the box horizontally on the book. Example: bookLeft 100, VIEW_WIDTH 160 and
        // boxWidth 300 give boxLeft 100+80-150 = 30.
        boxLeft = (int) (bookLeft
                + BookImageView.VIEW_WIDTH / 2 - boxWidth / 2.0f);
        // The icon's left edge sits dipToPixel2 of 25 inside the box's right edge, so it overlaps
        // the box corner.
        iconLeft = (int) (boxLeft + boxWidth - Util.dipToPixel2(getContext(),
                25));
        textX = boxLeft + Util.dipToPixel2(getContext(), 15);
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

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keeps the drawable for onDraw without calling super, so the ImageView machinery never
        // displays it itself.
        iconDrawable = drawable;
    }

    public void setBookLeft(int left) {
        bookLeft = left;
    }

    public void setBookTop(int top) {
        bookTop = top;
    }

    /**
     * Derives the whole vertical layout from this value. Example: if dipToPixel2 of 20 is 40 and
     * iconHeight is 174, paddingTop 100 gives iconTop 140 and boxTop 140 + 174/3 = 198.
     */
    public void setPaddingTop(int padtop) {
        paddingTop = padtop;
        iconTop = paddingTop + Util.dipToPixel2(getContext(), 20);
        boxTop = iconTop + iconHeight / 3;
        verticalPadding = Util.dipToPixel2(getContext(), 10);
        // Places the baseline one verticalPadding below the box top, plus the (negative) font
        // ascent.
        textY = boxTop - fontAscent + verticalPadding;

    }

    /**
     * Convert Dp to Pixel
     */
    public final int dipToPx(Context context, int dp) {
        // Adds 1 before truncating, so 12dp at density 2 yields 25px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 1.0f);
    }
}
