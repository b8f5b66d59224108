/*
 * Fills the bounds with a rounded rectangle in the background color, then strokes a hairline frame
 * over any chosen subset of the four edges. The frame sides are kept as bit flags in frameFlags.
 * Setters change the flags or colors and invalidate, and draw reads them again on each call. A
 * full frame with nonzero radii follows the corners with arcs, while a partial frame is drawn as
 * straight lines only.
 */
package com.torbedor.iReader.ui.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * 圆角矩形 可以单独画边框 边框四个方向随便组合
 * 
 */
public class RoundRectDrawable extends ShapeDrawable {
	/**
	 * The bit values are bottom 1, right 2, top 4 and left 8, so FRAME_ALL is 15 and sides combine
	 * with |.
	 */
	public static final int FRAME_NONE = 0 << 0;
	public static final int FRAME_RIGHT = 1 << 1;
	public static final int FRAME_LEFT = 1 << 3;
	public static final int FRAME_TOP = 1 << 2;
	public static final int FRAME_BOTTOM = 1 << 0;
	public static final int FRAME_ALL = FRAME_RIGHT | FRAME_LEFT
			| FRAME_BOTTOM | FRAME_TOP;

	public Paint paint = new Paint();
	public float radiusX = 0, radiusY = 0;
	public int frameFlags = FRAME_ALL;
	public int frameColor = Color.rgb(0xDF, 0xDF, 0xDF);
	public int backgroundColor = Color.BLACK;
	/**
	 * Drawable-level alpha, from 0 to 255, which draw multiplies into both the background and the
	 * frame color alphas.
	 */
	private int alpha = 255;

	public RoundRectDrawable(int color) {
		this(0, 0, color);
	}

	public RoundRectDrawable(float radiusX, float radiusY, int color) {
		super(new RectShape());
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.backgroundColor = color;
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
	}

	public void setHasFrame(boolean bEnable) {
		// true selects all four sides, and false clears them to FRAME_NONE.
		frameFlags = (bEnable ? FRAME_ALL : 0);
		invalidateSelf();
	}

	// 目前只能划0dip厚的线 所以必须单独画框
	public void setHasFrame(boolean left, boolean top, boolean right, boolean bottom) {
		frameFlags = 0;
		if (left) {
			frameFlags |= FRAME_LEFT;
		}
		if (top) {
			frameFlags |= FRAME_TOP;
		}
		if (right) {
			frameFlags |= FRAME_RIGHT;
		}
		if (bottom) {
			frameFlags |= FRAME_BOTTOM;
		}
		invalidateSelf();
	}

	public void setFrameColor(int color) {
		frameColor = color;
		invalidateSelf();
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return 255;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setColor(backgroundColor);
		// Combines the color's own alpha with the drawable alpha. For example, a color alpha of
		// 200 with alpha 128 gives 200*128/255 = 100 after integer division.
		paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
		paint.setStyle(Paint.Style.FILL);
		final RectF rectF = new RectF();
		rectF.set(getBounds());
		canvas.drawRoundRect(rectF, radiusX, radiusY, paint);

		if (frameFlags != FRAME_NONE) {
			paint.setColor(frameColor);
			paint.setAlpha(Color.alpha(frameColor) * alpha / 255);
			paint.setStyle(Paint.Style.STROKE);
			final Rect rect = new Rect();
			rect.set(getBounds());
			// Rounded corners are stroked only when all four flags are set; any partial
			// combination goes to the straight-line branch.
			if (frameFlags == FRAME_ALL) {
				if (this.radiusX == 0 && this.radiusY == 0) {
					canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
					canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);

					// The right and bottom lines sit at right - 1 and bottom - 1, which is the
					// last pixel column and row inside the bounds, because Rect's right and bottom
					// are exclusive.
					canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
					canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1, paint);
				} else {
					// Each corner arc lies in a box twice the radius across. With radii of 8, the
					// top-left arc sits in a 16×16 box at the corner, and each straight edge stops
					// 8 px short of its corners.
					float rx = this.radiusX * 2;
					float ry = this.radiusY * 2;

					canvas.drawLine(rect.left, rect.top + radiusY, rect.left, rect.bottom - radiusY, paint);
					rectF.set(rect.left, rect.top, rect.left + rx, rect.top + ry);
					// Arc angles start at the right-hand point and run clockwise, so 180 plus 90
					// is the top-left quarter. The later arcs step through the top-right,
					// bottom-right and bottom-left corners.
					canvas.drawArc(rectF, 180, 90, false, paint);

					canvas.drawLine(rect.left + radiusX, rect.top, rect.right - radiusX, rect.top, paint);
					rectF.set(rect.right - rx, rect.top, rect.right, rect.top + ry);
					canvas.drawArc(rectF, 270, 90, false, paint);

					canvas.drawLine(rect.right - 1, rect.top + radiusY, rect.right - 1, rect.bottom - radiusY, paint);
					rectF.set(rect.right - rx, rect.bottom - ry, rect.right, rect.bottom);
					canvas.drawArc(rectF, 0, 90, false, paint);

					canvas.drawLine(rect.left + radiusX, rect.bottom - 1, rect.right - radiusX, rect.bottom - 1, paint);
					rectF.set(rect.left, rect.bottom - ry, rect.left + rx, rect.bottom);
					canvas.drawArc(rectF, 90, 90, false, paint);
				}
			} else {
				if ((frameFlags & FRAME_LEFT) == FRAME_LEFT) {
					canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
				}
				if ((frameFlags & FRAME_TOP) == FRAME_TOP) {
					canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
				}
				if ((frameFlags & FRAME_RIGHT) == FRAME_RIGHT) {
					canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
				}
				if ((frameFlags & FRAME_BOTTOM) == FRAME_BOTTOM) {
					canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1, paint);
				}
			}

		}
	}

	@Override
	public Drawable mutate() {
		// Builds a new instance that carries only the radii and background color; the frame flags,
		// frame color and alpha start at their defaults.
		RoundRectDrawable shape = new RoundRectDrawable(this.radiusX, this.radiusY, this.backgroundColor);
		return shape;
	}
}
