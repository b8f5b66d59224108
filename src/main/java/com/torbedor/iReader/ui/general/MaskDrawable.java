/*
 * Draws the wrapped inset drawable clipped by the alpha of a second mask drawable, and caches the
 * masked result in a bitmap the size of the bounds. setMaskDrawable installs or removes the mask
 * and marks the cache stale. draw rebuilds the cache only when the size changes or the cache is
 * not ready; otherwise it just draws the stored bitmap.
 */
package com.torbedor.iReader.ui.general;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * 遮罩
 */
public class MaskDrawable extends InsetDrawable {

	/**
	 * 创建遮罩
	 */
	public MaskDrawable(Drawable base, int inset) {
		this(base, inset, inset, inset, inset);
	}

	public MaskDrawable(Drawable base, int insetLeft, int insetTop, int insetRight, int insetBottom) {
		super(base, insetLeft, insetTop, insetRight, insetBottom);
	}

	/**
	 * Marks the cache stale and requests a redraw, so the next draw rebuilds the masked bitmap.
	 */
	private void resetMask() {
		maskReady = false;
		super.invalidateSelf();
	}

	private void recycleMaskBitmap() {
		if (maskBitmap == null) {
			return;
		}
		
		maskBitmap.recycle();
		maskBitmap = null;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		if (b.width() < 1 || b.height() < 1) {
			return;
		}

		if (maskDrawable != null) {
			// A bitmap of a different size cannot be reused, so it is replaced and a rebuild is
			// forced.
			if (maskBitmap == null || (maskBitmap.getWidth() != b.width()) || (maskBitmap.getHeight() != b.height())) {
				recycleMaskBitmap();
				maskBitmap = Bitmap.createBitmap(b.width(), b.height(), Bitmap.Config.ARGB_8888);
				maskReady = false;
			}

			if (!maskReady) {
				Bitmap mask = Bitmap.createBitmap(b.width(), b.height(), Bitmap.Config.ARGB_8888);
				Canvas maskCanvas = new Canvas(mask);
				// Shifting by the bounds origin makes drawing done in bounds coordinates land at
				// pixel (0,0) of the bitmap.
				maskCanvas.translate(-b.left, -b.top);
				maskDrawable.setBounds(getBounds());
				maskDrawable.draw(maskCanvas);
				
				// 图形
				Canvas c = new Canvas(maskBitmap);
				c.translate(-b.left, -b.top);
				super.draw(c);

				Paint p = new Paint();
				// DST_IN scales the content by the mask's alpha. A content pixel of alpha 255
				// under a mask pixel of alpha 128 ends at about 128, and areas where the mask is
				// transparent come out empty.
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				c.drawBitmap(mask, b.left, b.top, p);

				maskReady = true;
				mask.recycle();
			}
			canvas.drawBitmap(maskBitmap, b.left, b.top, null);
		} else {
			super.draw(canvas);
		}
	}
	
	public Bitmap maskBitmap;
	public Drawable maskDrawable;
	public boolean maskReady = false;
	
	public void setMaskDrawable(Drawable maskDrawable) {
		if (this.maskDrawable == maskDrawable) {
			return;
		}
		
		this.maskDrawable = maskDrawable;
		if (maskDrawable == null) {
			recycleMaskBitmap();
		} else {
			resetMask();
		}
	}
}
