/*
 * Static helpers that create page bitmaps and draw the book-edge images. The two cover and spine
 * overloads pass their arguments straight to BitmapUtil, and drawBookSideToBitmap stretches the
 * left and right side drawables into the given rectangles.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.RectF;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import util.BitmapUtil;

public class BitmapMgr {

	public static final String suff = "/res/raw/";

	/**
	 * The overload taking nativeName builds a cover bitmap, while the overload taking width and
	 * height builds a spine bitmap.
	 */
	public static Bitmap getBitmapWH_BgGL(int style, int GL, String nativeName,
			int wid, RectF screen, RectF glRect, RectF glVisibleRect) {
		return BitmapUtil.createCoverBitmap(style, GL, nativeName, wid, screen, glRect,
				glVisibleRect);
	}

	public static Bitmap getBitmapWH_BgGL(int width, int height, int style, int GL, RectF screen,
			RectF glRect, RectF glVisibleRect) {
		return BitmapUtil.createSpineBitmap(width, height, style, GL, screen, glRect, glVisibleRect);
	}

	/**
	 * Each side image is drawn as a NinePatch from its own nine-patch chunk, so it stretches to
	 * fill leftR or rightR without scaling its borders.
	 */
	public static void drawBookSideToBitmap(Canvas c, RectF leftR, RectF rightR) {
		Bitmap leftBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
		NinePatch pLeft = new NinePatch(leftBitmap, leftBitmap
				.getNinePatchChunk(), null);

		pLeft.draw(c, leftR);

		Bitmap rightBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
		NinePatch pRight = new NinePatch(rightBitmap, rightBitmap
				.getNinePatchChunk(), null);
		pRight.draw(c, rightR);

	}

	/**
	 * Returns null when the allocation runs out of memory, so callers must check the result before
	 * using it.
	 */
	public static Bitmap getBitmapWH(int width, int height, Bitmap.Config config) {
		Bitmap bmp = null;
		try {

			bmp = Bitmap.createBitmap(width, height, config);

		} catch (OutOfMemoryError error) {

			bmp = null;
		}
		return bmp;
	}

}
