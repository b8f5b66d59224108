/*
 * Draws a spinning white arc used as the loading indicator. SpinAnimation repeats endlessly on a
 * 1.5 s cycle; it only copies its interpolated time into progress and invalidates the view, and
 * onDraw turns that 0..1 value into both the canvas rotation and the arc length.
 */
package com.torbedor.ad.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.security.CommonUtils;

public class LoadingView extends View {

	private int strokeWidth;
	private float progress;
	private Paint paint;
	private RectF arcBounds;
	private SpinAnimation spinAnimation;
	
	public LoadingView(Context context) {
		super(context);
		spinAnimation = new SpinAnimation();
		strokeWidth = CommonUtils.dpToPx(getContext(), 3);
		paint = new Paint();
		paint.setColor(0xaaffffff);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by the stroke width so the stroke is not clipped at the view edges.
		arcBounds = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
		canvas.rotate(progress*360, getWidth() / 2, getHeight() / 2);
		// The arc grows from 0 to 300 degrees in the first half, then shrinks from its start. At
		// 0.25 it sweeps 150 degrees from 0; just below 0.5 and at 0.5 both branches cover 0..300;
		// at 0.75 it spans 150..300, all before the rotation is applied.
		if (progress < 0.5) {
			float length = progress*600;
			canvas.drawArc(arcBounds, 360, length, false, paint);
		} else {
			float length = (1-progress)*600;
			canvas.drawArc(arcBounds, 300, -length, false, paint);
		}
	}

	public void restartSpin() {
		clearAnimation();
		startAnimation(spinAnimation);
	}

	public Animation getAnim() {
		return spinAnimation;
	}

	private class SpinAnimation extends Animation {
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Applied when the animation starts on the view.
			setFillAfter(true);
			setRepeatMode(RESTART);
			setRepeatCount(INFINITE);
			setDuration(1500);
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			progress = interpolatedTime;
			invalidate();
		}
	}
	
	
}
