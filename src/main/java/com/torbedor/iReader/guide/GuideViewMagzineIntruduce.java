/*
 * Draws a guide callout: a translucent black rounded box with a white outline, an arrow pointing
 * right from the middle of its right edge, and three fixed lines of text with one stretch in red.
 * init measures the font and sets fixed sizes once. setDrawText must run before the first draw,
 * because onDraw uses boxWidth for both the box's left position and its right edge. onDraw centres
 * the box vertically on the display and ends it left of a strip made of edgeOffset,
 * BookImageView.VIEW_WIDTH and rightInset at the screen's right side.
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
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewMagzineIntruduce extends View {

    public Paint           arrowColor, textColor, strokeColor;
    public int             padding;
    public Path            arrowPath ;
    public int             lineHeight,lineSpacing;
    public RectF           boxRect;
    public int             contentWidth, ascent, contentHeight;
    public Context         context;
    public int             arrowSize;
    public int             strokeWidth;
    public int             textMarginX;
    public int             rightMargin, edgeOffset, rightInset;
    public float           boxWidth, firstLineWidth, secondLineWidth, textWidth;

    public GuideViewMagzineIntruduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideViewMagzineIntruduce(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        arrowSize = Util.dipToPixel2(context, 10);
        strokeWidth = Util.dipToPixel2(context, 1);
        textMarginX = Util.dipToPixel2(context, 15);
        lineSpacing = Util.dipToPixel2(context, 5);

        rightMargin = Util.dipToPixel2(context, 50);
        rightInset = Util.dipToPixel2(context, 20);
        edgeOffset = Util.dipToPixel2(context, 45);

        this.context = context;
        arrowColor = new Paint();
        arrowPath  = new Path();

        textColor = new Paint();
        textColor.setAntiAlias(true);
        textColor.setColor(Color.WHITE);
        float textSize = APP.getResources().getDimension(R.dimen.guide_view_text_size);
        textColor.setTextSize(textSize);

        strokeColor = new Paint();
        strokeColor.setAntiAlias(true);
        strokeColor.setColor(Color.WHITE);
        strokeColor.setStyle(Paint.Style.STROKE);
        strokeColor.setStrokeWidth(strokeWidth);

        boxColor = new Paint();
        boxColor.setARGB(0xC8, 0x00, 0x00, 0x00);
        Paint.FontMetricsInt fontMetricsInt = textColor.getFontMetricsInt();
        // Line height runs from font top to bottom, so it covers the full glyph extent. The ascent
        // is negative and is used later to turn a top edge into a baseline.
        lineHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        ascent = fontMetricsInt.ascent ;

        padding = arrowSize;
        boxRect = new RectF();
        contentWidth = lineHeight + padding * 2;
        // Three text lines plus padding above and below plus two line gaps. For example,
        // lineHeight 40, padding 30 and lineSpacing 15 give 120 + 60 + 30 = 210 pixels.
        contentHeight =lineHeight * 3 + padding * 2+lineSpacing*2;

        // Widths of the leading text on the first two lines. onDraw uses them to start each
        // differently coloured segment exactly where the previous one ends.
        firstLineWidth = textColor.measureText("本杂志所有期刊，");
        secondLineWidth = textColor.measureText("在此列表展示");

    }

    public Paint boxColor;
    public String text;

    @Override
    public void onDraw(Canvas canvas) {

        canvas.save();
        arrowColor.setAntiAlias(true);
        arrowColor.setARGB(0xC8, 0x00, 0x00, 0x00);

        int top = 0;
        // The box's right edge lands at DisplayWidth - edgeOffset - VIEW_WIDTH - rightInset, and
        // the left edge is boxWidth further left, so a wider box grows leftward. boxWidth is 0
        // until setDrawText runs.
        int left =(int) (DeviceInfor.DisplayWidth() - edgeOffset -BookImageView.VIEW_WIDTH -boxWidth -rightInset);

        // Centres the box vertically on the whole display, not within this view's own bounds.
        top = DeviceInfor.DisplayHeight()/2 - contentHeight/2;
        arrowPath.reset();
        // A triangle whose base lies on the box's right edge. The base is 2 * arrowSize tall and
        // centred on the box's middle, with the tip arrowSize to the right.
        arrowPath.moveTo(left + boxWidth, top + contentHeight/2 - arrowSize);
        arrowPath.lineTo(left + boxWidth + arrowSize, top + contentHeight /2 );
        arrowPath.lineTo(left + boxWidth , top + contentHeight/2 + arrowSize);

        canvas.drawPath(arrowPath, arrowColor);
        arrowPath.close();

        // Only the two slanted sides are stroked, so no line separates the arrow from the box.
        canvas.drawLine(left + boxWidth ,top + contentHeight/2 - arrowSize, left + boxWidth + arrowSize, top + contentHeight/2 , strokeColor);
        canvas.drawLine(left + boxWidth ,top + contentHeight/2 + arrowSize, left + boxWidth + arrowSize, top + contentHeight/2 , strokeColor);

        canvas.drawRoundRect(new RectF(left, top, left + boxWidth,
                top + contentHeight), 20f, 20f, arrowColor);
        RectF r = new RectF(left, top, left + boxWidth,
                top + contentHeight);

        // Removes a strip strokeWidth either side of the box's right edge, as tall as the arrow
        // base, from the clip. The outline drawn next therefore leaves a gap where the arrow
        // joins, and the earlier save lets restore drop this clip.
        canvas.clipRect(left + boxWidth - strokeWidth, top + contentHeight/2 -arrowSize, left + boxWidth
                + strokeWidth, top + contentHeight/2 + arrowSize, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(r, 20f, 20f, strokeColor);

        // The baseline is top - ascent + arrowSize. Because ascent is negative, the glyph tops sit
        // arrowSize below the box top.
        canvas.drawText("本杂志所有期刊，",left + textMarginX,top- ascent + arrowSize ,textColor);
        // Red stays on through the first segment of the second line too. White is restored before
        // the rest, so each frame starts with white paint.
        textColor.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("仅",(left + textMarginX+firstLineWidth),top- ascent + arrowSize ,textColor);

        // Each following line moves down by lineHeight + lineSpacing.
        canvas.drawText("在此列表展示",left + textMarginX,top- ascent + arrowSize+lineSpacing+lineHeight ,textColor);
        textColor.setColor(Color.WHITE);
        canvas.drawText("，不在",(left + textMarginX+secondLineWidth),top- ascent + arrowSize+lineSpacing+lineHeight ,textColor);
        canvas.drawText("书架单独显示",(left + textMarginX),top- ascent + arrowSize+lineSpacing*2+lineHeight*2 ,textColor);
        canvas.restore();



    }

    public void setDrawText(String text) {
        // Width is the whole first line, including the red character, plus 30dp. That leaves
        // roughly textMarginX of space on each side of the text.
        boxWidth = textColor.measureText("本杂志所有期刊，仅")+ Util.dipToPixel2(APP.getAppContext(),30);
    }

    public final int dpToPx(Context context, int dp) {
        // Converts dp to pixels with the display density, then adds 1 before truncating to int.
        // For example, 10dp at density 2.0 gives 20 + 1 = 21.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 1.0f);
    }



}
