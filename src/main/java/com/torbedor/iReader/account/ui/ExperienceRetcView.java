/*
 * Draws one filled rectangle at the given bounds with a black label above it and a smaller green
 * label below it. The four-argument constructor stores the inputs, builds the paints and then
 * computes the pixel offsets and label x positions. onDraw and onMeasure only read that state. The
 * view measures as wide as the rectangle and 30dp taller than it.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

public class ExperienceRetcView extends TextView {
	
	private int color;
	private int extraHeight;	
	private int topTextOffset;	
	private int bottomTextOffset;	
	private float bottomTextX;
	private float topTextX;
	private String topText;
	private String bottomText;
	private RectF bounds;
	private Paint fillPaint;
	private Paint topTextPaint;
	private Paint bottomTextPaint;

	public ExperienceRetcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExperienceRetcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The order is required: initPaints reads the stored color, and setOffSet measures the stored
	 * texts with paints that initPaints has already built.
	 */
	public ExperienceRetcView(Context context, int color, String bottomText, String topText, RectF rect) {
		super(context);
		initData(color, bottomText, topText, rect);
		initPaints(context);
		setOffSet(context);
	}
	
	private void setOffSet(Context context) {		
		topTextOffset = Util.dipToPixel(context, 10);
		bottomTextOffset = Util.dipToPixel(context, 20);
		extraHeight = Util.dipToPixel(context, 30);		
		// Each label is centred on the rectangle width plus extraHeight; for example, width 60,
		// extraHeight 30 and text width 40 give x = (30 + 60 - 40) / 2 = 25.
		topTextX = (extraHeight + bounds.width() - topTextPaint.measureText(topText)) / 2;
		bottomTextX = (extraHeight + bounds.width() - bottomTextPaint.measureText(bottomText)) / 2;
	}

	private void initData(int color, String bottomText, String topText,
			RectF rect) {
		this.bounds=rect;
		this.color=color;
		this.bottomText=bottomText;
		this.topText=topText;
	}

	private void initPaints(Context context) {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		topTextPaint = new Paint();
		topTextPaint.setAntiAlias(true);
		topTextPaint.setStyle(Paint.Style.FILL);
		topTextPaint.setColor(Color.BLACK);
		topTextPaint.setTextSize(Util.sp2px(context, 12));	
		bottomTextPaint=new Paint();
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setStyle(Paint.Style.FILL);
		bottomTextPaint.setColor(0xff718b60);
		bottomTextPaint.setTextSize(Util.sp2px(context, 14));	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(bounds, fillPaint);
		// The top label's baseline is 10dp above the rectangle and the bottom label's is 20dp
		// below it, both in the rectangle's own coordinates.
		canvas.drawText(topText, topTextX, bounds.top - topTextOffset, topTextPaint);
		canvas.drawText(bottomText, bottomTextX, bounds.bottom + bottomTextOffset, bottomTextPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are ignored; extraHeight is added to the rectangle height to make
		// room for the labels.
		this.setMeasuredDimension((int)bounds.width(), (int) bounds.height() + extraHeight);
	}
}
