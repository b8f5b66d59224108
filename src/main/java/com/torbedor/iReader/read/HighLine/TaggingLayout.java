/*
 * Draws a nine-patch panel with a triangle pointer on its top or bottom edge, around children laid
 * out by LinearLayout. setTriangle picks the pointer's x position and side, and setPadding
 * reserves room on that side. onDraw shrinks the background to leave that room and draws the
 * pointer over the gap. Call setTriangle before setPadding, since padding is computed only when it
 * is set.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.cache.VUtil;

public class TaggingLayout extends LinearLayout {

	public NinePatch mNinePatch;
	public Rect mRect;
	public int mSpace;
	public int mTriangleX;
	public boolean mTriangleDown;
	public Bitmap mTriangleBitmapDown;
	public Bitmap mTriangleBitmapUp;
	public int mTriangleW;
	public int mTriangleH;

	public TaggingLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mTriangleBitmapDown = VolleyLoader.getInstance().get(getContext(),
				R.drawable.magnifier_triangle_down);
		mTriangleBitmapUp = VolleyLoader.getInstance().get(getContext(),
				R.drawable.magnifier_triangle_on);
		Bitmap mBmp = VolleyLoader.getInstance().get(getContext(),
				R.drawable.tagging);
		byte[] chunk = mBmp.getNinePatchChunk();
		mRect = new Rect();
		mNinePatch = new NinePatch(mBmp, chunk, null);
		mSpace = Util.dipToPixel(context, 10);
		mTriangleW = mTriangleBitmapDown.getWidth();
		mTriangleH = mTriangleBitmapDown.getHeight();
	}

	public int getTriangleHeight() {
		return mTriangleH;
	}

	public int getTriangleWidth() {
		return mTriangleW;
	}

	@Override
	public void onDraw(Canvas canvas) {
		getDrawingRect(mRect);
		if (!mTriangleDown) {
			mRect.top = mRect.top + mTriangleH;
		} else {
			mRect.bottom = mRect.bottom - mTriangleH;
		}
		mNinePatch.draw(canvas, mRect);
		super.onDraw(canvas);
		int mW = mRect.width();
		// Clamps the pointer and stores the result: with width 300, mSpace 30 and a 40-wide
		// triangle, x 280 becomes 230, and a negative x becomes mSpace.
		if ((mTriangleX + mTriangleBitmapDown.getWidth()) > (mW - mSpace)) {
			mTriangleX = mW - mSpace - mTriangleBitmapDown.getWidth();
		} else if (mTriangleX < 0) {
			mTriangleX = mSpace;
		}
		// The 4 and 3 pixel offsets make the pointer overlap the panel edge by that many pixels.
		if (mTriangleDown) {
			canvas.drawBitmap(mTriangleBitmapDown, mTriangleX,
					mRect.bottom - 4, null);
		} else {
			canvas.drawBitmap(mTriangleBitmapUp, mTriangleX,
					mRect.top - mTriangleH + 3, null);
		}
	}

	public void recycle() {
		if (!VUtil.isRecycled(mTriangleBitmapDown)) {
			mTriangleBitmapDown.recycle();
		}
		if (!VUtil.isRecycled(mTriangleBitmapUp)) {
			mTriangleBitmapUp.recycle();
		}
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (!mTriangleDown) {
			// Replaces the given top with bottom plus the triangle height (or bottom with top plus
			// it for a downward triangle), so the passed top or bottom value is ignored.
			top = bottom + mTriangleH;
		} else {
			bottom = top + mTriangleH;
		}
		super.setPadding(left, top, right, bottom);
	}

	public void setTriangle(int x, boolean down) {
		mTriangleX = x;
		mTriangleDown = down;
	}
}
