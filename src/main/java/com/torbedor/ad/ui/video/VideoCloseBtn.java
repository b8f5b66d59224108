/*
 * Draws a close button: a translucent dark disc filling the view, with a grey X made of two 1 dp
 * lines on top.
 */
package com.torbedor.ad.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.security.CommonUtils;

public class VideoCloseBtn extends View {

	private int strokeWidth;
	private Paint paint;
	
	public VideoCloseBtn (Context context) {
		super(context);
		strokeWidth = CommonUtils.dpToPx(getContext(), 1);
		initPaint();
	}
	
	public VideoCloseBtn (Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = CommonUtils.dpToPx(getContext(), 1);
		initPaint();
	}
	
	public VideoCloseBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		strokeWidth = CommonUtils.dpToPx(getContext(), 1);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// With the fill style, a full 360 degree arc fills the oval that fits the view.
		paint.setStrokeWidth(0f);
		paint.setColor(0xaa2b2c2f);
		canvas.drawArc(new RectF(0f, 0f, (float) getWidth(), (float) getHeight()), 0, 360, false, paint);
		
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xff999999);
		// Both coordinates come from the width, so the X is centered only in a square view; for a
		// 45 px width each line spans 15 to 30.
		canvas.drawLine(getWidth() / 3, getWidth() / 3, getWidth() * 2 / 3, getWidth() * 2 / 3, paint);
		canvas.drawLine(getWidth() * 2 / 3, getWidth() / 3, getWidth() / 3, getWidth() * 2 / 3, paint);
	}

}
