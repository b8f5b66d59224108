/*
 * Draws one line of text centered in a fixed width, in a color that depends on selection state.
 * When the text is too wide, the constructor shortens it once to a prefix followed by two dots.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.torbedor.iReader.app.APP;
import app.host.FontManager;
import app.resources.ResourceIds;
import com.torbedor.read.R;

public class EllipsizedTextDrawable extends CoverDrawable{
    private String text;
    private float width;
    private Paint textPaint;
    private float offset;
    private float scale;

    private Bitmap cachedBitmap = null;
    private Bitmap selectedBitmap = null;

    public EllipsizedTextDrawable(String text, int id, int width) {
        this.text = text;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface type = FontManager.getInstance().getTypeface("");
        textPaint.setTypeface(type);
        R.dimen dimenIds = ResourceIds.dimenIds;
        float size = APP.getAppContext().getResources().getDimension(R.dimen.font_size_large__);
        textPaint.setTextSize(size);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        offset = ((metrics.bottom-metrics.top)/2)-metrics.bottom;
        this.selectedColorId = id;
        this.width = width;

        float[] ws = new float[text.length()];
        textPaint.getTextWidths(text, ws);

        int w = (int) textPaint.measureText(text);
        // Text that fits the width is kept unchanged.
        if (w <= width) return;
        // The budget for characters is the width minus the width of the two dots.
        w = width - (int) textPaint.measureText("..");

        // c is an int, so the compound add truncates the running sum after each character.
        int c = 0;
        int i;
        for(i = 0;i < ws.length;i++) {
            c += ws[i];
            if (c >= w) break;
        }

        // The loop stops at the character whose width reaches the budget, and stepping back drops
        // one more. With widths of 10 and a budget of 35, c reaches 40 at i = 3, i becomes 2, and
        // two characters are kept before the dots.
        --i;

        // When the first character already reaches the budget, or the budget is negative, only the
        // dots remain.
        if (i < 0) {
            this.text = "..";
        } else {
            this.text = text.substring(0, i) + "..";
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // Selected text uses the color id passed to the constructor; otherwise a fixed theme color
        // is used.
        if (selected) {
            textPaint.setColor(APP.mITheme.loadColor(selectedColorId));
        } else {
            R.color colorIds = ResourceIds.colorIds;
            textPaint.setColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
        }
        canvas.drawText(text, width / 2, canvas.getClipBounds().bottom / 2 + offset, textPaint);
    }
}
