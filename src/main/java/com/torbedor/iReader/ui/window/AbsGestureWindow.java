/*
 * Hosts one content view that slides horizontally: a left offset of 0 is fully open, and closing
 * slides it left past its width plus a shadow strip. onInterceptTouchEvent decides from the move
 * distance and slope whether to take a gesture. onTouchEvent then drags the content, and on
 * release settleTo starts the Scroller. dispatchDraw advances the Scroller each frame, moves the
 * content, draws the edge shadow, dims the uncovered area, and closes the window once a scroll
 * ends away from 0. Children get hardware layers while things move.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.read.Book.BaseBook;

/**
 * 支持手势滑动的Window
 */
public abstract class AbsGestureWindow extends AbsWindow {
	public static final int MAX_SCROLL_DURATION = 400;
	/*------当前scroller状态------*/
	// 闲置
	public static final int STATE_IDLE = 0;
	// 拖拽，手指触屏但未松开，跟随手指移动
	public static final int STATE_DRAGGING = 1;
	// 松开手指，自动滚动到指定位置
	public static final int STATE_SETTLING = 2;

	/**
	 * A non-idle state lets onInterceptTouchEvent claim the gesture unless ignoreGesture is set.
	 */
	public int state = STATE_IDLE;
	/**
	 * 最大shadow透明度
	 */
	public float maxShadowAlpha = 0.7f;

	// 手势
	public VelocityTracker velocityTracker;
	public int minFlingVelocity;
	public Scroller scroller;
	public View contentView;
	public Drawable shadowDrawable;
	public int shadowWidth;
	public Paint shadowPaint;

	public Point downPoint;
	public Point movePoint;
	public int touchSlop;
	public float lastX;

	public boolean ignoreGesture = false;
	public boolean enableScroll = true;

	// 视图水平偏移
	public int contentLeft = 0;

	// 当前图层状态
	public boolean layerEnabled = false;
	/**
	 * Set by onEnterAnimation and consumed by the next onLayout, which needs the measured width to
	 * start the opening slide.
	 */
	public boolean openPending = false;
	/**
	 * True when a touch went down on the dimmed area right of the content while no scroll was
	 * running. Releasing that touch then closes the window instead of settling by velocity.
	 */
	public boolean closePending = false;

	public AbsGestureWindow(Context context) {
		super(context);
	}

	public AbsGestureWindow(Context context, BaseBook reader) {
		super(context);
	}

	public AbsGestureWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsGestureWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void setLayerEnabled(boolean enabled) {
		layerEnabled = enabled;
		// Layer types exist only above API 10, so older versions skip this step.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			int type = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				ViewCompat.setLayerType(child, type, null);
			}
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		if (contentView == null) {
			super.dispatchDraw(canvas);
			return;
		}

		if (scroller.computeScrollOffset()) {
			// Moves the content by the gap between the scroller's current x and the view's present
			// left edge. For example, a left of -300 with currX -250 shifts the view 50 px right.
			contentView.offsetLeftAndRight(scroller.getCurrX() - contentView.getLeft());
			if (scroller.isFinished()) {// 滚动结束
				if (layerEnabled) {
					setLayerEnabled(false);
				}

				// A scroll that ends anywhere but 0 means the content slid away, so the window is
				// closed.
				if (contentView.getLeft() != 0) {
					closeWithoutAnimation();
				}
			}
			ViewCompat.postInvalidateOnAnimation(this);
		}
		super.dispatchDraw(canvas);
		if (shadowDrawable != null) {
			shadowDrawable.setBounds(contentView.getRight(), 0, contentView.getRight() + shadowWidth, getMeasuredHeight());
			shadowDrawable.draw(canvas);
		}
		// Dims the strip right of the content, with alpha scaled by how much of the content is
		// still visible. A right edge at 200 on a 400 px view gives 0.5 × 0.7 × 255 ≈ 89.
		if (contentView.getRight() < getMeasuredWidth() && contentView.getRight() > 0) {
			float rightEdge = (float) contentView.getRight() / contentView.getMeasuredWidth();
			shadowPaint.setAlpha((int) (rightEdge * maxShadowAlpha * 255));
			canvas.drawRect(contentView.getRight(), 0, getMeasuredWidth(), getMeasuredHeight(), shadowPaint);
		}
	}

	@Override
	public void init(Context context) {
		super.init(context);
		Interpolator interpolator = AnimationUtils.loadInterpolator(context, R.anim.interpolator_decelerate);
		scroller = new Scroller(context, interpolator);
		state = STATE_IDLE;
		ViewConfiguration viewConfig = ViewConfiguration.get(context);
		touchSlop = viewConfig.getScaledTouchSlop();
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		downPoint = new Point();
		movePoint = new Point();
		// With RIGHT_LEFT the first color sits at the right, so the shadow fades from translucent
		// grey at the content's edge to transparent.
		shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0x00000000, 0x55333333});
		shadowWidth = Util.dipToPixel(context, 5);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		// 不做动画效果
		disableAnimation();

		// A click that reaches the window itself starts the closing slide.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCloseAnimation();
			}
		});
	}

	@Override
	public void onCloseAnimation() {
		if (contentView == null)
			return;
		int left= contentView.getLeft();
		// dx is chosen so the slide ends at -(width + shadowWidth), which fully hides the content
		// and its shadow.
		settleTo(left, -contentView.getWidth()-shadowWidth-left, 0);
	}

	@Override
	public void onEnterAnimation() {
		openPending = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!enableScroll) {
			return super.onInterceptTouchEvent(ev);
		}
		float x = ev.getX();
		float y = ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = x;
			downPoint.x = (int) x;
			downPoint.y = (int) y;
			ignoreGesture = false;
		}
		// While the app-wide flag is off, move events go to the default handling, and any other
		// event turns the flag back on.
		if (!APP.getEnableScrollToLeft()) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				return super.onInterceptTouchEvent(ev);
			} else {
				APP.setEnableScrollToLeft(true);
			}
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (state != STATE_IDLE) {
				// During a drag or a running scroll, moves over the content are taken and moves
				// over the dimmed area are not.
				if (x < contentView.getRight()) {
					return true;
				} else {
					return super.onInterceptTouchEvent(ev);
				}
			}
			movePoint.x = (int) x;
			movePoint.y = (int) ev.getY();
			// Util.calculateA2B for the down and move points is compared with touchSlop. Once past
			// it, a Util.calculateGradient magnitude above 2 starts a drag, and one below 0.8
			// ignores the gesture until the next down. Values in between leave the choice to later
			// moves.
			int angle = Util.calculateA2B(downPoint, movePoint);
			float g = Util.calculateGradient(downPoint, movePoint);
			if (!ignoreGesture && angle >= touchSlop) {
				if (Math.abs(g) > 2) {// 斜率大于2
					state = STATE_DRAGGING;
					closePending = false;
					lastX = x;
				} else if (state != STATE_DRAGGING && Math.abs(g) < 0.8) {
					ignoreGesture = true;
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Touching down while a scroll is still running counts as dragging, so the moving
			// content is caught at once.
			state = (scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING);
			break;
		case MotionEvent.ACTION_UP:
			state = STATE_IDLE;
			break;
		case MotionEvent.ACTION_CANCEL:
			state = STATE_IDLE;
			break;
		}
		return (state != STATE_IDLE && !ignoreGesture);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		contentView = getChildAt(0);
		contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		if (openPending) {
			settleTo(-contentView.getWidth()-shadowWidth, contentView.getWidth()+shadowWidth, 0);
			openPending = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enableScroll)
			return true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ignoreGesture = false;
		}
		if (!APP.getEnableScrollToLeft()) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				return super.onTouchEvent(ev);
			} else {
				APP.setEnableScrollToLeft(true);
			}
		}

		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float deltaX = x - lastX;
			movePoint.x = (int) x;
			movePoint.y = (int) ev.getY();

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);

			float left = contentView.getLeft();
			int angle = Util.calculateA2B(downPoint, movePoint);
			if (angle >= touchSlop) {
				float newLeft=left+deltaX;
				// A move is applied only if it keeps the left edge within [-width, 0]. From a left
				// of -100, deltaX 30 gives -70 and moves, while deltaX 150 would give 50 and is
				// dropped. The first qualifying move only turns on layers and does not move
				// anything.
				if(newLeft<=0 && newLeft>=-contentView.getWidth()){
					if(!layerEnabled){
						setLayerEnabled(true);
					}else{
						contentView.offsetLeftAndRight((int) (deltaX));
						ViewCompat.postInvalidateOnAnimation(this);
					}
				}
				closePending = false;
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			int initialVelocity = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
				// Gives velocity in pixels per second; a negative value means the finger moved
				// left.
				velocityTracker.computeCurrentVelocity(1000);
				initialVelocity = (int) velocityTracker.getXVelocity();
			}
			if (!closePending) {
				settleAfterFling(x, initialVelocity);
			} else {
				closePending = false;
				// A release after a down on the dimmed area closes the window whatever the
				// velocity, using the default duration.
				settleTo(contentView.getLeft(), -contentView.getWidth() - shadowWidth - contentView.getLeft(), 0);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Touching the content during a scroll stops the scroll, leaving the content where the
			// last frame put it.
			if (!scroller.isFinished() && x < contentView.getRight()) {
				closePending = false;
				cancelScroll();
			}
			if (scroller.isFinished() && x > contentView.getRight()) {
				closePending = true;
			} else {
				closePending = false;
			}
			lastX = x;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);
			}
			break;
		}
		return true;
	}

	private void settleAfterFling(float x, int vX) {
		resetTouch();
		// 计算内容视图应该处于的位置。
		int menuLeft;
		int currentLeft = contentView.getLeft();
		// A fling must exceed twice the system minimum. With a minimum of 50 px/s, -300 closes,
		// 300 opens to 0, and anything within ±100 settles by position.
		if (vX < -(minFlingVelocity << 1)) {
			// 正在从右向左滚动
			settleTo(currentLeft, -contentView.getWidth() - shadowWidth - currentLeft, Math.abs(vX));
			return;
		} else if (vX > minFlingVelocity << 1) {
			// 正在从左向右滚动
			menuLeft = 0;
		} else {// 没有快速滚动
			// Without a fling, content that is more than half hidden closes, and otherwise it
			// snaps back open.
			if (currentLeft < -contentView.getMeasuredWidth() * 0.5) {
				menuLeft = -contentView.getWidth() - shadowWidth;
			} else {
				menuLeft = 0;
			}
		}

		settleTo(currentLeft, menuLeft - currentLeft, Math.abs(vX));

	}

	public void cancelScroll() {
		if (scroller != null && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
	}

	public void setEnableScroll(boolean enable) {
		enableScroll = enable;
	}

	public void resetTouch() {
		state = STATE_IDLE;
		if (velocityTracker != null) {
			velocityTracker.recycle();
		}
		velocityTracker = null;
	}

	/**
	 * Starts a Scroller move of dx from startX. A dx of 0 has nothing to move, so it only drops
	 * the layers.
	 */
	public void settleTo(int startX, int dx, int velocity) {

		if (dx != 0) {
			if (!layerEnabled) {
				setLayerEnabled(true);
			}
			final int width = getMeasuredWidth();
			final int halfWidth = width / 2;
			// Duration grows with snap distance divided by velocity and is capped. If the distance
			// came to 600 px at 3000 px/s, 4 × 200 = 800 ms would be cut to MAX_SCROLL_DURATION of
			// 400. With no velocity the duration is 400.
			final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
			final float distance = halfWidth + halfWidth * Util.distanceInfluenceForSnapDuration(distanceRatio);

			int duration = 0;
			if (velocity > 0) {
				duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
			} else {
				duration = MAX_SCROLL_DURATION;
			}
			duration = Math.min(duration, MAX_SCROLL_DURATION);

			scroller.startScroll(startX, 0, dx, 0, duration);
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (layerEnabled)
			setLayerEnabled(false);
	}
}
