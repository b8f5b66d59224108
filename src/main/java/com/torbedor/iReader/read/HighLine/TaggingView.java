/*
 * Wraps a text string into lines no wider than a given pixel width, sizes the view to the widest
 * line and the total line height, and draws those lines. The constructor turns each literal
 * backslash-n pair into a space and then runs init once; onMeasure and onDraw only read the lines
 * and sizes that init stored. An empty string leaves the paint and lines unset, so the view
 * measures zero and draws nothing.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.read.R;

import java.util.ArrayList;

public class TaggingView extends View
{
	private Paint mTextPaint;
	private String mTaggingStr;
	private Paint.FontMetricsInt mFontMetrics;
	private int mFontHeigth;
	private ArrayList<String> mLines;

	private int mMaxWidth;
	public int mWidth;
	public int mHeight;
	private int mSpace;

	public TaggingView(Context context, String taggingStr, int maxWidth)
	{
		super(context);
		if (!TextUtils.isEmpty(taggingStr))
			mTaggingStr = taggingStr.replaceAll("\\\\n", " ");
		mMaxWidth = maxWidth;
		init(context);
	}
	
	/**
	 * Returns the total height of the wrapped text, the same value that onMeasure uses.
	 */
	public int getTriangleHeight(){
		return mHeight;
	}

	private void init(Context c)
	{
		if (TextUtils.isEmpty(mTaggingStr))
			return;
		mTextPaint = new Paint();
		mTextPaint.setColor(0x80000000);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTextSize(c.getResources().getDimensionPixelSize(R.dimen.font_size_medium));
		int len = new StringBuilder(mTaggingStr).length();
		float[] widths = new float[len];
		mTextPaint.getTextWidths(mTaggingStr, widths);
		mFontMetrics = mTextPaint.getFontMetricsInt();
		mFontHeigth = mFontMetrics.bottom - mFontMetrics.top;
		mLines = new ArrayList<String>();
		StringBuilder tempLine = new StringBuilder();
		float tempWidth = 0f;
		// With mMaxWidth 100 and each character 30 wide, "abcd" becomes "abc" (width 90) and then
		// "d", which gives mWidth 90.
		for (int i = 0; i < len; i++)
		{
			// If one character is wider than mMaxWidth, it is placed alone on its own line.
			if (tempWidth + widths[i] > mMaxWidth && tempLine.length() > 0)
			{
				// line is full: store it and retry the current character on a new line
				int newi = i - 1;
				String l = tempLine.toString();
				mLines.add(l);
				tempLine.setLength(0);
				tempWidth = 0f;
				// Setting i back by one makes the loop's increment land on the same character
				// again.
				i = newi;
			}
			else
			{
				tempLine.append(mTaggingStr.charAt(i));
				tempWidth += widths[i];
			}
			if (mWidth < tempWidth)
				mWidth = (int) tempWidth;
		}
		if (tempLine.length() > 0)
			mLines.add(tempLine.toString());
		mHeight = mLines == null ? 0 : mLines.size() * mFontHeigth;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (mLines == null || mLines.isEmpty())
		{
			if (mTextPaint != null)
				canvas.drawText(mTaggingStr, 0, 0, mTextPaint);
		}
		else
		{
			int size = mLines == null ? 0 : mLines.size();
			for (int i = 0, top = 0; i < size; i++, top += mFontHeigth)
			{
				// Subtracting the negative font top moves the baseline down, so the tops of each
				// line's glyphs start at the top of its row.
				canvas.drawText(mLines.get(i), 0, top - mFontMetrics.top, mTextPaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(mWidth, mHeight);
	}
}
