/*
 * Draws a 24-hour activity chart as a view of fixed size: a baseline, vertical lines every six
 * hours with time labels, dashed horizontal grid lines, and a filled area whose height at each
 * hour is that hour's share of the total weight. The full constructor stores the geometry,
 * converts dp offsets to pixels, precomputes the 24 curve y values from the StringPair values, and
 * then builds the paints. onDraw reads that state and rebuilds one reused Path. Callers supply all
 * pixel coordinates, so startX, endX, baseY, chartTop, stepX and stepY must agree with each other
 * and with the size passed in.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.account.StringPair;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class ExperienceCurveView extends View {

	private int width;
	private int height;	
	private int wideOffset;	
	private int smallOffset;	
	private int labelOffsetX;	
	private int midOffset;	
	private int labelOffsetY;
	private int chartHeight;
	private int topMargin;	
	private int endX;
	private int baseY;
	private int startX;
	private int curveStartX;
	private int curveMaxY;
	private int chartTop;
	private float sumWeight;
	private float stepX;
	private float stepY;
	/**
	 * One y pixel per hour index 0 to 23, filled by computeCurve and read by onDraw.
	 */
	private float curvePoints[]=new float[24];
	/**
	 * Consecutive labels sit one stepX apart, and one stepX spans six hours.
	 */
	private String labels[]={"0:00", "6:00", "12:00", "18:00","24:00"};		
	private Path path;
	private Paint fillPaint;
	private Paint gridPaint;
	private Paint textPaint;
	private Paint linePaint;	
	private DashPathEffect dashEffect;
	private ArrayList<StringPair> points;
	
	public ExperienceCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExperienceCurveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The call order matters: initParams sets height before setOffSet derives chartHeight, and
	 * setOffSet sets chartHeight and topMargin before computeCurve reads them.
	 */
	public ExperienceCurveView(Context context, int width, int height,
			float stepX, float stepY, int startX, int baseY, 
			int endX, int chartTop, ArrayList<StringPair> points) {
		super(context);
		initParams(width, height, stepX, stepY, startX, baseY, endX, chartTop, points);
		setOffSet(context);
		computeCurve(points);
		initPaints(context);
	}

	private void initParams(int width, int height, float stepX, float stepY,
			int startX, int baseY, int endX, int chartTop, ArrayList<StringPair> points) {
		this.width = width;
		this.height = height;
		this.stepX=stepX;
		this.stepY=stepY;
		this.startX = startX;	
		this.baseY = baseY;
		this.endX = endX;
		this.chartTop=chartTop;
		this.curveStartX=startX;
		// Starting curveMaxY at baseY lets computeCurve clamp every curve point so it never falls
		// below the baseline.
		this.curveMaxY=baseY;	
		this.points=points;
	}

	// Turns each hour's share of the total weight into a y coordinate, kept above the baseline.
	private void computeCurve(ArrayList<StringPair> points) {
		// The sum covers every entry, but the next loop reads exactly indices 0 to 23, so points
		// needs at least 24 entries; values that fail to parse count as zero in both loops.
		for(int i=0;i<points.size();i++){
			sumWeight+=ExperienceMath.parseFloatSafe(this.points.get(i).value);
		}
		for(int i=0;i<24;i++){
			// A larger share gives a smaller y, which is higher on screen: with chartHeight 300
			// and an hour worth 30 of a total of 300, the value is 300 - 300 * 0.1 = 270 before
			// the margin is added.
			curvePoints[i]=chartHeight-chartHeight*ExperienceMath.divide(ExperienceMath.parseFloatSafe(this.points.get(i).value), sumWeight);
			// Continuing that example with topMargin 40 gives 310; with baseY 300 anything greater
			// than curveMaxY is clamped, so the point becomes 300.
			curvePoints[i]=curvePoints[i]+topMargin>curveMaxY?curveMaxY:curvePoints[i]+topMargin;
		}
	}

	private void setOffSet(Context context) {
		labelOffsetX = Util.dipToPixel(context, 20);
		smallOffset = Util.dipToPixel(context, 8);
		wideOffset = Util.dipToPixel(context, 29);
		midOffset = Util.dipToPixel(context, 12);
		labelOffsetY = Util.dipToPixel(context, 20);
		topMargin = Util.dipToPixel(context, 40);
		// The chart keeps the view height minus 120dp, so an hour holding the whole weight lands
		// at y = topMargin.
		chartHeight = height - Util.dipToPixel(context, 120);
	}

	private void initPaints(Context context) {	
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(10);
		fillPaint.setColor(Color.parseColor("#f6debc"));
		gridPaint = new Paint();
		gridPaint.setStrokeWidth(1);
		float[] intervals = new float[] { 3, 3, 3, 3 };  
		float  phase = 3;	
		// Gives dashes 3px long with 3px gaps, starting 3px into the pattern.
		dashEffect = new DashPathEffect(intervals, phase);   
		gridPaint.setColor(Color.parseColor("#f6bb6d"));
		gridPaint.setPathEffect(dashEffect);
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#f6bb6d"));
		linePaint.setStrokeWidth(1);	
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(Util.sp2px(context, 14));	
		path = new Path();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(startX, baseY, endX, baseY, linePaint);		
		// With six hours per stepX, i from 1 to 3 marks 6:00, 12:00 and 18:00.
		for (int i = 1; i <= 3; i++) {
			canvas.drawLine(startX + stepX * i, baseY, startX + stepX * i, chartTop, linePaint);
		}
		// Each label is moved left by its own dp amount, with the wider strings moved further, so
		// it sits roughly under its tick.
		canvas.drawText(labels[0], startX - smallOffset, baseY + labelOffsetY, textPaint);
		canvas.drawText(labels[1], startX - midOffset + stepX, baseY + labelOffsetY, textPaint);
		for (int i = 2; i < 4; i++) {
			canvas.drawText(labels[i], startX - labelOffsetX + stepX * i, baseY + labelOffsetY, textPaint);
		}
		canvas.drawText(labels[4], startX - wideOffset + stepX * 4, baseY + labelOffsetY, textPaint);
		// Five dashed lines stepY apart are drawn above the baseline.
		for (int i = 1; i <= 5; i++) {
			canvas.drawLine(startX, baseY - stepY * i, endX, baseY - stepY * i, gridPaint);
		}		
		// The same Path is reused on every draw, so reset clears the previous shape.
		path.reset();
		path.moveTo(startX, baseY);
		path.lineTo(startX, curvePoints[0]);
		for (int i = 1; i < 24; i++) {
			// x advances stepX / 6 per hour; for example, hour 9 lands at curveStartX + 1.5 *
			// stepX.
			path.lineTo(curveStartX + stepX * i / 6.0f, curvePoints[i]);
		}
		// The right edge repeats hour 0's value, so 24:00 has the same height as 0:00.
		path.lineTo(endX, curvePoints[0]);
		path.lineTo(endX, baseY);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored; the view always takes the size given to its
		// constructor.
		this.setMeasuredDimension(width, height);
	}
}
