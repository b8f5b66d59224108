/*
 * Holds a bitmap icon fetched through VolleyLoader and draws it scaled into the drawable's bounds.
 * Construction loads the share icon and sets the bounds to its pixel size. drawIcon swaps in
 * another resource's bitmap, leaving the bounds unchanged.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ShareIconDrawable extends BitmapDrawable
{
	private int					pixelOffset;
	private int					pixelOffsetY;
	/**
	 * Static, so every instance shares these values, and each loadIcon overwrites them with the
	 * loaded bitmap's size.
	 */
	public static int			iconWidth		= Util.dipToPixel2(APP.getAppContext(), 27);
	public static int			iconHeight		= Util.dipToPixel2(APP.getAppContext(), 27);

	/**
	 * 分享图标
	 */
	public static final int		SHARE_ICON_RES			= R.drawable.books_management_share;
	public static final int		SKIN_FONT_FOCUS_RES		= R.drawable.books_management_skinfont_focus;
	/**
	 * 书架管理，序号背景
	 */
	public static final int		NUM_ICON_RES			= R.drawable.books_management_num;

	private int bitmapResId;

	public TextPaint		textPaint;
	public Bitmap				bitmap;

	public ShareIconDrawable()
	{
		
		loadIcon();
	}

	public void loadIcon()
	{
			bitmapResId = SHARE_ICON_RES;
			bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), bitmapResId);
			iconWidth = bitmap.getWidth();
			iconHeight = bitmap.getHeight();
			setBounds(0, 0, iconWidth, iconHeight);
	}

	public void drawIcon(Canvas canvas, int resId)
	{
		bitmapResId = resId;
		// Draws only if a bitmap was loaded earlier; the new resource is then fetched and
		// stretched into the share icon's bounds.
		if (bitmap != null)
		{
			bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), bitmapResId);
			canvas.drawBitmap(bitmap, null, getBounds(), null);
		}
	}
}
