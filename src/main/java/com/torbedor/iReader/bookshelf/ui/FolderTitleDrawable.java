/*
 * Paints a folder title plate: a filled background with rounded bottom corners and a single line
 * of white text centered in it. Text set through setText is cut, with no ellipsis, to the glyphs
 * whose summed widths fit the bounds width minus one padding. Paints are built once in the
 * constructor from application resources.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FolderTitleDrawable extends BitmapDrawable
{
	private TextPaint			textPaint;
	private Paint				paint;
	private String				text;

	private int					textY;
	private int					textX;
	/**
	 * These sizes are computed once, when the class loads, from the application context.
	 */
	public static final int		PADDING		= Util.dipToPixel2(APP.getAppContext(), 6);
	public static final float	RADIUS		= Util.dipToPixel2(APP.getAppContext(), 3);

	public static final int		ICON_WIDTH	= Util.dipToPixel2(APP.getAppContext(), 21);

	public FolderTitleDrawable()
	{
		super();
		initPaints();
	}

	public void initPaints()
	{
		Resources mResources = APP.getAppContext().getResources();

		this.paint = new Paint();
		this.paint.setColor(mResources.getColor(R.color.bookshelf_top_bg));

		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(mResources.getColor(R.color.public_white));
		this.textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 11));
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect rect = getBounds();
		RectF rectf = new RectF(rect.left, rect.bottom - 2 * PADDING, rect.right, rect.bottom);
		// The plain rectangle stops PADDING above the bottom, and the rounded one covers the last
		// 2*PADDING. Its upper half lies under the rectangle, so only the bottom corners show as
		// rounded.
		canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom - PADDING, paint);
		canvas.drawRoundRect(rectf, RADIUS, RADIUS, paint);
		if (!TextUtils.isEmpty(text))
		{

			float[] widths = new float[text.length()];
			textPaint.getTextWidths(text, widths);
			// Example: bounds 60 wide and PADDING 6 give 54, so ten glyphs of width 10 keep count
			// at 5.
			float w = getBounds().width() - PADDING;
			float tw = 0;
			int count = 0;

			// 截取能放进宽度内的文字
			for (int i = 0; i < widths.length; i++)
			{
				tw += widths[i];
				if (tw > w)
				{
					break;
				}
				else
				{
					count++;
				}
			}

			// If even the first glyph does not fit, count is 0 and an empty string is drawn.
			String showText = text.substring(0, count);

			Rect textBound = new Rect();
			textPaint.getTextBounds(showText, 0, showText.length(), textBound);
			// Both offsets are measured from 0 using the bounds width and height, not from the
			// bounds' left and top.
			textX = (getBounds().width() - (textBound.right - textBound.left)) / 2;
			textY = (getBounds().height() - (int) (textPaint.descent() - textPaint.ascent())) / 2;
			// Ascent is negative, so subtracting it moves the baseline down from the top of the
			// vertically centered text box.
			canvas.drawText(showText, textX, textY - textPaint.ascent(), textPaint);

		}
		else
		{
			return;
		}
	}

	public void setText(String text)
	{
		this.text = text;
	}

}
