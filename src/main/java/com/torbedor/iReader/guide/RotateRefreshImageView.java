/*
 * Image view that spins its image a full turn every 400 ms by rotating the canvas by progress *
 * 360 in onDraw. stopRefreshing starts the repeating RefreshAnimation, which updates progress on
 * each frame. startRefreshing only sets the flag that onDraw checks to clear the animation.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateRefreshImageView extends AppCompatImageView {
	public RefreshAnimation animation;
	public float progress;
	public boolean refreshing = false;

	public RotateRefreshImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RotateRefreshImageView(Context context) {
		super(context);
		init();
	}

	private void init() {
		animation = new RefreshAnimation();
		animation.setDuration(400);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Progress 1 and progress 0 give the same angle, so each restart continues the spin
		// without a visible jump.
		canvas.rotate(progress * 360, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
		if (refreshing) {
			// While refreshing is true, a frame drawn at exactly 0 or 1 clears the animation, and
			// progress keeps its last value.
			if (progress == 0 || progress == 1) {
				clearAnimation();
				return;
			}
		}
	}

	public void startRefreshing() {
		refreshing = true;
	}

	public void stopRefreshing() {
		refreshing = false;
		startAnimation(animation);
	}

	public class RefreshAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			setProgress(RotateRefreshImageView.this, interpolatedTime);
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setFillAfter(true);
			setRepeatMode(Animation.RESTART);
			// Infinite restarts keep the spin going until the animation is cleared.
			setRepeatCount(Animation.INFINITE);
			setInterpolator(new LinearInterpolator());
		}
	}

	public static float setProgress(RotateRefreshImageView refreshImageView, float progress) {
		return refreshImageView.progress = progress;
	}
}
