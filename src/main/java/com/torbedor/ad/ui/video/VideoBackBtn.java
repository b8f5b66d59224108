/*
 * Draws a left-pointing chevron for a back button. Each of its two segments is drawn twice, first
 * thick in a translucent dark color and then thin in grey on top, so the grey line gets a dark
 * outline. Stroke widths of 3 dp and 1 dp are converted to pixels in each constructor.
 */
package com.torbedor.ad.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.security.CommonUtils;

public class VideoBackBtn extends View {

	private int thinStroke;
	private int thickStroke;
	private Paint paint;
	
	public VideoBackBtn (Context context) {
		super(context);
		thinStroke = CommonUtils.dpToPx(getContext(), 1);
		thickStroke = CommonUtils.dpToPx(getContext(), 3);
		initPaint();
	}
	
	public VideoBackBtn (Context context, AttributeSet attrs) {
		super(context, attrs);
		thinStroke = CommonUtils.dpToPx(getContext(), 1);
		thickStroke = CommonUtils.dpToPx(getContext(), 3);
		initPaint();
	}
	
	public VideoBackBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thinStroke = CommonUtils.dpToPx(getContext(), 1);
		thickStroke = CommonUtils.dpToPx(getContext(), 3);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(thinStroke);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// onDraw sets the width and color before each pass, so the thin width set in initPaint is
		// only a starting value.
		paint.setStrokeWidth(thickStroke);
		paint.setColor(0xaa2b2c2f);
		// Points are fractions of the view size using integer division; for a 60x60 view the
		// chevron runs from (40,10) to (20,30) to (40,50).
		canvas.drawLine(getWidth() * 2 / 3, getHeight() / 6, getWidth() / 3, getHeight() / 2, paint);
		canvas.drawLine(getWidth() / 3, getHeight() / 2, getWidth() * 2 / 3, getHeight() * 5 / 6, paint);
		
		paint.setStrokeWidth(thinStroke);
		paint.setColor(0xff999999);
		canvas.drawLine(getWidth() * 2 / 3, getHeight() / 6, getWidth() / 3, getHeight() / 2, paint);
		canvas.drawLine(getWidth() / 3, getHeight() / 2, getWidth() * 2 / 3, getHeight() * 5 / 6, paint);
	}

}
