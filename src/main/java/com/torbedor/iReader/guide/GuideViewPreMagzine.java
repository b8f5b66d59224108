/*
 * Draws a one-line guide callout instead of normal text view content: a translucent black rounded
 * box with a white outline, an upward arrow on its top edge, and fixed text in alternating white
 * and red segments. init fixes the sizes, the paints and the vertical offset below the menu
 * header. setDrawText must then run, because onDraw reads totalWidth and offsetX, which it sets.
 * The text view's own paint serves as the box fill, and super.onDraw is never called.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewPreMagzine extends AppCompatTextView {

    public Paint textPaint, strokePaint, viewPaint;
    public int lineHeight;
    public int ascent ;
    public int offsetX, offsetY;
    public float textWidth;
    public float totalWidth;
    public int padding, boxHeight;

    public Path arrowPath;
    public int arrowSize, strokeWidth;
    public float clickWidth, clickPastWidth, fullTextWidth;
    private void init(Context context) {
        arrowSize = Util.dipToPixel2(context, 10);
        strokeWidth = Util.dipToPixel2(context, 1);

        arrowPath  = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        float textSize = APP.getResources().getDimension(R.dimen.guide_view_text_size);
        textPaint.setTextSize(textSize);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // Reuses the TextView's own paint for the box and arrow fill, which changes that paint's
        // colour for this view.
        viewPaint = getPaint();
        viewPaint.setARGB(0xC8, 0x00, 0x00, 0x00);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        lineHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        ascent = fontMetricsInt.ascent ;

        padding = arrowSize;
        offsetY = IMenu.MENU_HEAD_HEI+ Util.dipToPixel2(getContext(),70);
        boxHeight = lineHeight + padding * 2;

        // Cumulative widths of the leading segments; each one is the x offset where the next
        // coloured segment starts.
        clickWidth = textPaint.measureText("点击");
        clickPastWidth = textPaint.measureText("点击往期");
        fullTextWidth = textPaint.measureText("点击往期，可以");

    }

    public GuideViewPreMagzine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideViewPreMagzine(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Box coordinates are relative to its top-left corner, and the arrow extends above it into
        // negative y.
        canvas.translate(offsetX, offsetY);
        arrowPath.reset();
        // The arrow base spans 2 * arrowSize along the top edge, centred horizontally, with the
        // tip arrowSize above it.
        arrowPath.moveTo(totalWidth/2- arrowSize , 0);
        arrowPath.lineTo(totalWidth/2 , - arrowSize );
        arrowPath.lineTo(totalWidth/2 + arrowSize, 0);

        canvas.drawPath(arrowPath, viewPaint);
        arrowPath.close();

        // The stroked sides start strokeWidth further out than the filled triangle's base corners.
        canvas.drawLine(totalWidth/2- arrowSize -strokeWidth ,0, totalWidth/2 , - arrowSize , strokePaint);
        canvas.drawLine(totalWidth/2+ arrowSize +strokeWidth ,0, totalWidth/2 , - arrowSize , strokePaint);

        canvas.drawRoundRect(new RectF(0, 0,  totalWidth,
                 boxHeight), 20f, 20f, viewPaint);
        RectF r = new RectF(0, 0,  totalWidth,
                boxHeight);
        // Removes the stretch of the top edge under the arrow base, strokeWidth above and below
        // it, from the clip. The box outline is therefore not drawn across the arrow opening.
        canvas.clipRect(totalWidth/2- arrowSize -strokeWidth, -strokeWidth, totalWidth/2+ arrowSize+strokeWidth, strokeWidth, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(r, 20f, 20f, strokePaint);
        canvas.restore();

        canvas.save();
        // The text starts padding*2 from the left, which is half of the padding*4 added in
        // setDrawText. The baseline is padding - ascent down, so glyph tops sit padding below the
        // box top.
        canvas.translate(offsetX+ padding*2, offsetY+ padding- ascent);
        textPaint.setColor(Color.WHITE);
        canvas.drawText("点击", 0, 0, textPaint);
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("往期", clickWidth, 0, textPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText("，可以", clickPastWidth, 0, textPaint);
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("查看所有期刊", fullTextWidth, 0, textPaint);
        canvas.restore();
    }

    public void setDrawText(String text) {
        // The box width comes from this string, while onDraw draws its own fixed segments. The
        // caller's text must match those segments for the text to fit.
        textWidth = textPaint.measureText(text);
        totalWidth = textWidth +padding*4;
        // Centres the box 175dp in from the display's right edge. For example, width 1080, 175dp
        // as 525 and totalWidth 400 give 1080 - 525 - 200 = 355.
        offsetX =(int) (DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 175)-totalWidth/2);

    }
}
