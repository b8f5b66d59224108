/*
 * Full-screen overlay that, when shown, darkens itself and grows a light circle from a start point
 * until it covers everything below the title bar; its children are drawn only once the circle is
 * complete. show(true) sets progress to -1 and invalidates, and the next dispatchDraw resets it to
 * 0 and starts ShadowAnimation. Each animation step writes animationProgress and redraws.
 * show(false) starts the animation directly, so progress runs from 1 down to 0. Any touch-down is
 * consumed and reported to the listener.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

import listener.IClickShadowAreaListener;

public class BookShelfFrameLayout extends FrameLayout {
	public Rect topBounds;
	public IClickShadowAreaListener clickListener;
	public Paint shadowPaint;
	public float maxRadius;
	public int circleRadiusX;
	public int circleRadiusY;
	public int circleStartX;
	public int circleStartY;
	/**
	 * 0 is hidden and 1 is fully open; -1 means a show was requested but the animation has not
	 * started yet.
	 */
	public float animationProgress = 0;
	public ShadowAnimation shadowAnimation = new ShadowAnimation();
	public boolean shown;
	public int centerX;
	public int centerY;
	
	public String tag;
	public BookShelfFrameLayout(Context context) {
		super(context);
		init();
	}

	public BookShelfFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public BookShelfFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	private void init() {
		// Spans the display width and the title bar height read at construction time; resetBounds
		// refreshes it.
		topBounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.titleBarHeight);
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
	}
	
	public void resetBounds() {
		if (topBounds == null) {
			topBounds = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.titleBarHeight);
		} else {
			topBounds.set(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.titleBarHeight);
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		float alpha = 0;
		// Starting here rather than in show defers the animation to the first draw after
		// show(true).
		if (shown && animationProgress == -1) {
			animationProgress = 0;
			startAnimation(shadowAnimation);
		}
		
		// Zero means unset, so each geometry field is filled lazily from the view size and the
		// cover size on first draw, while nonzero values passed to show are kept.
		if(centerX == 0)
			centerX = getWidth() / 2;
		if(centerY == 0)
			centerY = getHeight() / 2;
		if(circleRadiusX == 0)
			circleRadiusX = BookImageView.COVER_WIDTH / 2;
		if(circleRadiusY == 0)
			circleRadiusY = BookImageView.COVER_HEIGHT / 2;
		if(circleStartX == 0)
			circleStartX = centerX - circleRadiusX;
		if(circleStartY == 0)
			circleStartY = centerY - circleRadiusY;
		float centerHeight = getHeight() / 2.0f ;
		// Half the diagonal of the view. For a 1080 by 1920 view it is sqrt(540² + 960²), about
		// 1101.
		if(maxRadius == 0)
			maxRadius = (float) Math.sqrt(centerX * centerX + centerHeight * centerHeight);

		// The dim layer peaks at alpha 100 out of 255 when progress is 1.
		alpha = (animationProgress * 100);
		shadowPaint.setColor(Color.argb((int) alpha, 0, 0, 0));
		canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
		canvas.save();
		shadowPaint.setColor(0xfffcfcfc);
		// Clipping keeps the circle out of the title bar strip at the top.
		canvas.clipRect(0, HomeBookShelfFragment.titleBarHeight, getWidth(), getHeight());
		// 画外围圆
		float cX = circleStartX + circleRadiusX
				+ (centerX - (circleStartX + circleRadiusX)) * animationProgress;
		float cY = circleStartY
				+ circleRadiusY
				+ (HomeBookShelfFragment.titleBarHeight + centerHeight - (circleStartY + circleRadiusY))
				* animationProgress;
		canvas.drawCircle(cX, cY, maxRadius * animationProgress, shadowPaint);
		canvas.restore();
		// Children appear only at exactly 1.0, so they stay hidden throughout both directions of
		// the animation.
		if (animationProgress == 1.0) {
			super.dispatchDraw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true on ACTION_DOWN, even with no listener set, keeps the rest of the gesture
		// coming to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (clickListener != null) {
				clickListener.onClickShadowArea(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setmIClickShadowAreaListener(IClickShadowAreaListener listener) {
		this.clickListener = listener;
	}

	public class ShadowAnimation extends Animation {
		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation t) {
			// One animation object serves both directions; shown decides whether progress follows
			// the interpolated time or its complement.
			if(shown) {
				animationProgress = interpolatedTime;
			}else {
				animationProgress = 1 - interpolatedTime;
			}
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// The duration is set in initialize, which runs each time the animation starts.
			setDuration(ANIMATION_DURATION);
		}
	}

	@Override
	public void startAnimation(Animation animation) {
		// Starts only from a pending or end state (-1, 0 or 1), so a call made in the middle of a
		// run is ignored.
		if(animationProgress == -1 || animationProgress == 0 || animationProgress == 1)
			super.startAnimation(animation);
	}

	public static final int ANIMATION_DURATION = 250;

	public void show(boolean show, int circleStartX, int circleStartY, Animation.AnimationListener listener) {
	
		shown = show;
		// Non-positive coordinates leave the previous start point, or the lazy default from
		// dispatchDraw, in place.
		if(circleStartX > 0)
			this.circleStartX = circleStartX;
		if(circleStartY > 0)
			this.circleStartY = circleStartY;
		this.shadowAnimation.setAnimationListener(listener);
		if (shown) {
			// -1 defers the start to dispatchDraw, which resets it to 0 before starting.
			animationProgress = -1;
			invalidate();
		} else {
			this.startAnimation(shadowAnimation);
		}
	}
}
