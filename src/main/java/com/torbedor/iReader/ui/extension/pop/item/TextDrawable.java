/*
 * Draws a fixed text centered at half the given width and vertically within the clip bounds. It
 * uses the stored color id when selected and a fixed theme color otherwise. Unlike the ellipsized
 * variant, it never shortens the text.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.torbedor.iReader.app.APP;
import app.resources.ResourceIds;
import com.torbedor.read.R;

public class TextDrawable extends CoverDrawable {
	private String text;
	private float width;
	private Paint textPaint;
	private float offset;
	
	public TextDrawable(String text, int id, int width)
	{
		this.text = text;
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		R.dimen dimenIds = ResourceIds.dimenIds;
		float size = APP.getAppContext().getResources().getDimension(R.dimen.font_size_large__);
		textPaint.setTextSize(size);
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
		// The shift right by one halves the font height, moving from the vertical center down to
		// the baseline. For example, top -24 and bottom 6 give 15 - 6 = 9.
		offset = ((metrics.bottom-metrics.top) >> 1)-metrics.bottom;
		this.selectedColorId = id;
		this.width = width;
	}

	@Override
	public void draw(Canvas canvas) {
		if (selected) {
			textPaint.setColor(APP.mITheme.loadColor(selectedColorId));
		} else {
			R.color colorIds = ResourceIds.colorIds;
			textPaint.setColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
		}
		canvas.drawText(text, width / 2, (canvas.getClipBounds().bottom >> 1) + offset, textPaint);
	}

}
