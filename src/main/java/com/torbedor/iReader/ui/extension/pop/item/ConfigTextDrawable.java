/*
 * Draws a theme preview tile. The background is the theme's image, stretched over the canvas clip
 * bounds. The solid background color is used instead when the theme has no image or the image
 * comes back null. The theme name is drawn on top, centered, in the theme's font and font color.
 * The text size is a fixed physical size converted to pixels.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.torbedor.iReader.app.APP;
import app.host.FontManager;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.DayThemeConfig;
import com.torbedor.iReader.tools.Util;

public class ConfigTextDrawable extends CoverDrawable {
	private DayThemeConfig config;
	private String text;
	private float width;
	private Paint textPaint;
	private float offset;
	
	public ConfigTextDrawable(DayThemeConfig config, int width)
	{
		this.config = config;

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(this.config.fontColor);
		textPaint.setTextSize(Util.inToPixel(APP.getAppContext(),0.07f));
		Typeface type = FontManager.getInstance().getTypeface(this.config.fontFamily);
		textPaint.setTypeface(type);
		textPaint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
		// Shift from the vertical center to the baseline: half the font height minus the descent.
		// For example, top -30 and bottom 8 give 38/2 - 8 = 11, so text drawn at center + 11 sits
		// centered.
		offset = ((metrics.bottom-metrics.top)/2)-metrics.bottom;
		this.width = width;
		this.text = this.config.themeName;
	}
	
	public void setConfig(DayThemeConfig config)
	{
		this.config = config;
		// Only the paint color is refreshed here; the background follows the new config at the
		// next draw, while the typeface and text keep their earlier values.
		textPaint.setColor(this.config.fontColor);
	}
	
	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public void draw(Canvas canvas) {
		if (config.useBgImage) {			
			Bitmap bmp = VolleyLoader.getInstance().get(APP.getAppContext(),
					config.bgImagePath);
			// A null bitmap falls back to the solid background color.
			if (bmp != null) {
				Rect visibleBounds = canvas.getClipBounds();
				canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp
						.getHeight()), visibleBounds, null);
			} else {
				canvas.drawColor(config.bgColor);
			}
		} else
			canvas.drawColor(config.bgColor);
		// The horizontal center comes from the constructor width, not from the canvas; the
		// vertical center is half the clip-bounds bottom.
		canvas.drawText(text, width / 2, canvas.getClipBounds().bottom / 2 + offset, textPaint);
	}

}
