/*
 * Stacks reader pages in a FrameLayout and lets the user swipe the topmost child sideways by
 * changing its scrollX, with a ScrollerCompat finishing each swipe or programmatic slide. addView
 * keeps one child, or two with APP.useLiveLayers, and moves older bottom children into
 * cachedViews; removeView brings the last cached page back underneath. Touch goes through
 * onInterceptTouchEvent and onTouchEvent, then settleOnRelease and startSettle start the scroller.
 * dispatchDraw steps the scroller each frame, draws the edge shadow and overlay, and removes the
 * top page once it settles a full width away. canTouch and shadowEnabled are switched off during
 * slides and back on when they end.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.widget.ScrollerCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class OnlineCoverViewContainer extends FrameLayout {

    /**
     * Static, so one setIsEnable call affects every container; while false, both touch handlers
     * pass events to the superclass and set it back to true on the first DOWN or UP seen when
     * intercepting, or UP or CANCEL seen in onTouchEvent.
     */
    public static boolean globalTouchEnabled = true;
    
    /**
     * Pages taken out of the layout by addView, oldest first; removeView puts the last entry back
     * at child index 0.
     */
    public ArrayList<View> cachedViews;
    
    public Paint backgroundPaint;
 
	public int screenWidth;
    public float viewWidth;
    public float widthFloat;
    public float lastTouchX;
    
    public static final int SHADOW_DP = 40;
    /**
     * Overlay alpha when the top page is not shifted; dispatchDraw lowers it linearly toward zero
     * as the shift nears viewWidth.
     */
    public float shadowAlpha = 0.4f;
    public int shadowWidth;
    public GradientDrawable leftShadow;
    public GradientDrawable rightShadow;
    public Drawable frontground;
    public Point touchDownPoint;
    public Point touchMovePoint;
    
    public static final int FLING_BASE = 256;

    public static final int MAX_DURATION = 600;
    
    /**
     * Tag key cleared to null on each page that removeView takes out.
     */
    public static final int VIEW_TAG_KEY = 0x3000000;

    /**
     * Both set in initView from SHADOW_DP: minDistance is 40dp in pixels and flingThreshold is 20
     * times that; computeSettleDuration clamps velocities into this range.
     */
    public float flingThreshold;
    public float minDistance;
    /**
     * Holds STATE_IDLE, STATE_DRAGGING or STATE_SETTLING, though only the first two are assigned
     * here.
     */
    public int touchState;
    public int touchSlop;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 4;
    
    public boolean canTouch = true;
    public boolean shadowEnabled = true;
    
    public interface ViewStateListener {
     
    	public void onViewRemoved(View view);
    	
    	public void onTouchEnabledChanged(boolean isEnabled);
    }
    
	public ScrollerCompat scroller;
	public ViewStateListener stateListener;
    public VelocityTracker velocityTracker;
 
    /**
     * Set for the rest of a gesture once an early move is judged too flat to be a swipe; cleared
     * on each ACTION_DOWN.
     */
    public boolean ignoreSwipe = false;
    
    /**
     * frontground is created only on this level or newer, and dispatchDraw draws it under the same
     * check.
     */
    public static final int MIN_API_LEVEL = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    
    public OnlineCoverViewContainer(Context context) {
		super(context);
		initView(context);
	}

	public OnlineCoverViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public OnlineCoverViewContainer(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView(context);
	}

	public static void setIsEnable(boolean isEnable) {
		globalTouchEnabled = isEnable;
	}
	
	/**
	 * Sets up the edge shadows (transparent to grey), a scroller with a decelerate curve of factor
	 * 2, and the paint for the strip above the top padding.
	 */
	private void initView(Context context) {
		cachedViews = new ArrayList<View>();
		
		shadowWidth = Util.dipToPixel2(getContext(), 5);

		int colors[] = { 0x00000000, 0x55333333 };
		leftShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		rightShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
		if (Build.VERSION.SDK_INT >= MIN_API_LEVEL) {
			frontground = getResources().getDrawable(R.drawable.main_right_frontground);
		}
		
		final float density = getResources().getDisplayMetrics().density;
		minDistance = SHADOW_DP * density;
		flingThreshold = minDistance * 20;
		
		scroller = ScrollerCompat.create(context, new DecelerateInterpolator(2));
		touchState = STATE_IDLE;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
		touchDownPoint = new Point();
		touchMovePoint = new Point();
		
		setAlwaysDrawnWithCacheEnabled(false);
		setBackground(new ColorDrawable(0));
		setDrawingCacheEnabled(false);
		setWillNotCacheDrawing(false);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(R.color.public_white));
	}
	
	@Override
	public void addView(View child, int index) {
		// Any added page re-enables touch; pushView may turn it off again right after.
		setIsCanTouch(true);
		super.addView(child, index);
		// Once the children exceed the limit, the bottom child at index 0 leaves the layout.
		// Example without live layers: children [A] plus B gives [A, B]; B gets a snapshot of A as
		// background, A's own background bitmap is recycled, and A goes to cachedViews, leaving
		// [B].
		if ((APP.useLiveLayers ? 2 : 1) < getChildCount()) {
			View temp = getChildAt(0);
			if (!APP.useLiveLayers) {
				try {
					// A view's background stays in place while its content scrolls, so the strip B
					// uncovers shows A's picture; a failed capture is only logged.
					child.setBackground(captureView(temp));
				} catch (Throwable t) {
					t.printStackTrace();
				}

				try {
					// The cast expects the BitmapDrawable that captureView makes; any other
					// background throws and is only logged.
					if (temp.getBackground() != null) {
						((BitmapDrawable) temp.getBackground()).getBitmap().recycle();
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
				temp.setBackground(null);
			}
			cachedViews.add(temp);
			removeViewInLayout(temp);
		}
	}
	
	@Override
	public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
		return super.addViewInLayout(child, index, params);
	}
	
	/**
	 * Calls checkLoginState on every OnlineCoverView, cached pages and attached children alike.
	 */
	public void refreshAllCovers() {
		for (View view : cachedViews) {
			if (view instanceof OnlineCoverView) {
				((OnlineCoverView) view).checkLoginState();
			}
		}

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof OnlineCoverView) {
				((OnlineCoverView) child).checkLoginState();
			}
		}
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		// With no children there is no top page to track, so only the default drawing runs.
		if (getChildCount() <= 0) {
			super.dispatchDraw(canvas);
			return;
		}

		canvas.drawRect(0, 0, getWidth(), (float) getPaddingTop(), backgroundPaint);

		// Everything below follows the topmost child: scrollX 0 means in place, and a negative
		// value means its content is shifted right, uncovering the left part.
		View child = getChildAt(getChildCount() - 1);
		float x = child.getScrollX();
		final boolean show = x == 0;
		final boolean scrolledLeft = x < 0;
		// With live layers the page beneath is hidden only while the top page rests at 0; the
		// posted check runs after this frame and re-reads scrollX, so a swipe started meanwhile
		// keeps it visible.
		if (APP.useLiveLayers && getChildCount() > 1) {
			if (show) {
				post(new Runnable() {

					@Override
					public void run() {
						// 再次判断是否处在底部,若是底部就隐藏该view
						if (getChildAt(getChildCount() - 1).getScrollX() == 0) {
							if (getChildAt(0).isShown()) {
								getChildAt(0).setVisibility(View.INVISIBLE);
							}
						}
					}
				});
			} else {
				if (!getChildAt(0).isShown()) {
					getChildAt(0).setVisibility(View.VISIBLE);
				}
			}
		}

		x = Math.abs(x);
		super.dispatchDraw(canvas);

		// 绘制阴影
		if (shadowEnabled) {
			canvas.save();
			canvas.translate(0, 0);

			// 绘制左边阴影
			if (scrolledLeft) {

				// The shadow band of shadowWidth pixels ends at the left edge of the shifted
				// content, x pixels from the container's left.
				leftShadow.setBounds((int) x - shadowWidth, 0, (int) x, getHeight());
				leftShadow.draw(canvas);

				// 绘制上面半透明图层
				if (Build.VERSION.SDK_INT >= MIN_API_LEVEL) {
					frontground.setBounds(0, 0, (int) x, getHeight());

					// Alpha falls linearly with the shift: with shadowAlpha 0.4 and x at half of
					// viewWidth it is (0.4 - 0.5 * 0.4) * 255 = 51.
					float right = x / viewWidth;
					frontground.setAlpha((int) ((shadowAlpha - right * shadowAlpha) * 255));
					frontground.draw(canvas);
				}
			}
			canvas.restore();
		}

		// 处理翻页动画
		if (scroller.computeScrollOffset()) {
			// Each frame copies the scroller's position to the top page, and postInvalidate asks
			// for the next frame until the animation stops.
			int sx = scroller.getCurrX();
			int sy = scroller.getCurrY();
			child.scrollTo(sx, sy);
			// Runs once, on the frame where the scroller finishes. A settle ending strictly inside
			// (-screenWidth, screenWidth) re-enables touch and shadow; one ending a full width
			// away removes the page.
			if (scroller.isFinished()) {
				if (sx > -screenWidth && sx < screenWidth) {
					setIsCanTouch(true);
					shadowEnabled = true;
				} else {
					removeView(child);
				}
			}
			postInvalidate();
		}
	}
	
	/** 停止动画 */
	public void abortScroll() {
		if (scroller != null && !scroller.isFinished())
			scroller.abortAnimation();
	}
	
	/**
	 * Does nothing while a settle runs or with no children. A page at or right of its rest
	 * position (scrollX <= 0) slides to -screenWidth and is removed; for example at 0 dx is
	 * -screenWidth. A page shifted left returns to 0.
	 */
	public void settleAndHideShadow() {
		if (!isScrollSettled())
			return;
		if (getChildCount() <= 0)
			return;

		View child = getChildAt(getChildCount() - 1);
		int scrollX = child.getScrollX();
		if (scrollX <= 0)
			startSettle(scrollX, -(screenWidth + scrollX), 0, 0);
		else
			startSettle(scrollX, 0, 0, 0);
		shadowEnabled = false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// A new gesture gets a fresh swipe decision.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ignoreSwipe = false;
		}

		if (!canTouch) {
			return super.onInterceptTouchEvent(ev);
		}

		if (!globalTouchEnabled) {

			if ((ev.getAction() == MotionEvent.ACTION_DOWN) || (ev.getAction() == MotionEvent.ACTION_UP)) {
				globalTouchEnabled = true;
			}
			return super.onInterceptTouchEvent(ev);
		}

		// Once dragging, every later move is taken from the children without further checks.
		if ((ev.getAction() == MotionEvent.ACTION_MOVE) && (touchState != STATE_IDLE)) {
			return true;
		}

		boolean intercept = false;
		final float x = ev.getX();
		final float y = ev.getY();

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			this.lastTouchX = x;
			touchDownPoint.x = (int) x;
			touchDownPoint.y = (int) y;
			// Touching down during a running settle starts dragging at once, so the page can be
			// caught mid-animation.
			if (scroller.isFinished()) {
				touchState = STATE_IDLE;
			} else {
				touchState = STATE_DRAGGING;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			touchMovePoint.x = (int) x;
			touchMovePoint.y = (int) ev.getY();
			// A rightward move needs canScrollRight and a leftward one canScrollLeft.
			if ((x > lastTouchX && !canScrollRight) || (x < lastTouchX && !canScrollLeft)) {
				return false;
			}

			int distance = Util.calculateA2B(touchDownPoint, touchMovePoint);
			float gradient = Util.calculateGradient(touchDownPoint, touchMovePoint);

			// After the value from Util.calculateA2B reaches touchSlop, a gradient magnitude above
			// 4 starts dragging. One under 2, before dragging began, marks the gesture ignored,
			// and values from 2 to 4 leave the decision to a later move.
			if (!ignoreSwipe && distance >= touchSlop) {
				if (Math.abs(gradient) > 4) {
					touchState = STATE_DRAGGING;
					lastTouchX = x;
				} else {
					if (touchState != STATE_DRAGGING && Math.abs(gradient) < 2) {
						ignoreSwipe = true;
					}
				}
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			break;

		default:
			break;
		}

		// Intercepting hands the rest of the gesture to onTouchEvent.
		if (touchState != STATE_IDLE && !ignoreSwipe) {
			intercept = true;
		}

		return intercept;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width fields follow the measured width; pushView uses the display width if this has
		// not run yet.
		screenWidth = getMeasuredWidth();
		viewWidth = screenWidth;
		widthFloat = screenWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canTouch)
			return super.onTouchEvent(event);

		// Swiping needs a page to reveal: a cached page, or with live layers a second child.
		if (cachedViews == null || cachedViews.size() == 0) {
			if (APP.useLiveLayers && getChildCount() > 1) {

			} else {
				return super.onTouchEvent(event);
			}

		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ignoreSwipe = false;
		}

		if (!globalTouchEnabled) {

			if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
				globalTouchEnabled = true;
			}
			return super.onTouchEvent(event);
		}

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// A touch right of the uncovered strip, on the moving page, stops its settle so the
			// finger takes over.
			if (!scroller.isFinished() && isInsideRevealArea(x, y)) {
				abortScroll();
			}

			lastTouchX = x;
			// A tracker is created only if none exists; resetTouchState recycles it after each
			// release.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}

			break;

		case MotionEvent.ACTION_UP:

			int totalX = 0, totalY = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Velocities in pixels per second go to settleOnRelease, which also resets the
				// touch state.
				velocityTracker.computeCurrentVelocity(1000);
				totalX = (int) velocityTracker.getXVelocity();
				totalY = (int) velocityTracker.getYVelocity();
			}
			settleOnRelease(totalX, totalY);
			touchState = STATE_IDLE;
			break;

		case MotionEvent.ACTION_MOVE:
			if (scroller.isFinished() || isInsideRevealArea(x, y)) {

				// A finger moving right gives a negative step, which lowers scrollX and shifts the
				// content right.
				float scrollBy = lastTouchX - x;
				lastTouchX = x;

				View child = getChildAt(getChildCount() - 1);

				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}
				velocityTracker.addMovement(event);

				float startX = child.getScrollX();
				float finalX = startX + scrollBy;

				// A result above 0 needs canScrollLeft and one below 0 needs canScrollRight; a
				// refused move is not consumed.
				if ((!canScrollLeft && finalX > 0) || (finalX < 0 && !canScrollRight)) {
					return false;
				}

				// 没有出现过渡图的时候，移动要超过边界时，不让移动
				if ((startX < 0 || finalX > screenWidth) && (startX > 0 || finalX < -screenWidth)) {
					break;
				}

				// Only whole pixels move; the fraction of scrollBy is lost while lastTouchX has
				// already advanced.
				child.scrollBy((int) scrollBy, 0);
			}
			break;
		default:

			break;
		}
		return true;
	}
	
	/** 判断滑动是否停下来 */
	public boolean isScrollSettled(){
		// Also counts a running scroller whose current X already equals its final X.
		return (scroller.isFinished() || scroller.getFinalX() == scroller.getCurrX());
	}
	
	/** 清除缓存界面 */
	public void clearCachedViews() {
		if (cachedViews != null) {
			cachedViews.clear();
		}
	}

	/** 滑入view */
	public void slideInView(View view) {
		// Starts at scrollX 1 - screenWidth, one pixel inside the bound where dispatchDraw removes
		// a page, and settles to 0; touch and shadow stay off until that settle ends.
		view.scrollTo(1 - screenWidth, 0);
		startSettle(1 - screenWidth, screenWidth - 1, 0, 0);
		setIsCanTouch(false);
		shadowEnabled = false;
	}

	@Override
	public void removeView(final View view) {

		// The script call runs before any mode check.
		if (view instanceof OnlineCoverView) {
			((OnlineCoverView) view).loadJavascript("javascript:closeClientNewPage()");
		}

		// Live layers: the page leaves at once and the last cached page returns at index 0,
		// beneath the new top; with no cached page left, touch stays off.
		if (APP.useLiveLayers) {
			super.removeView(view);
			view.setTag(VIEW_TAG_KEY, null);
			view.scrollTo(0, 0);
			if (stateListener != null) {
				stateListener.onViewRemoved(view);
			}
			shadowEnabled = true;
			if (cachedViews != null && cachedViews.size() > 0) {

				View cachedView = cachedViews.get(cachedViews.size() - 1);
				cachedView.setVisibility(View.VISIBLE);
				addViewInLayout(cachedView, 0, cachedView.getLayoutParams());
				cachedViews.remove(cachedView);
				setIsCanTouch(true);
			} else {
				setIsCanTouch(false);
			}

		} else {
			// Without live layers, a page is removed only when it is the sole child and a cached
			// page can replace it. The restored page gets a snapshot of the next cached entry as
			// its background, as addView does.
			if (getChildCount() < 2) {
				if (cachedViews != null && cachedViews.size() > 0) {
					View cachedView = cachedViews.get(cachedViews.size() - 1);
					try {
						if (cachedViews.size() >= 2) {
							cachedView.setBackground(captureView(cachedViews.get(cachedViews.size() - 2)));
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}

					addViewInLayout(cachedView, 0, cachedView.getLayoutParams());
					cachedViews.remove(cachedView);

					setIsCanTouch(false);
					shadowEnabled = false;

					// The outgoing page stays attached for 200 ms before its bitmap is recycled
					// and it is removed; afterwards touch is on only if cached pages remain.
					postDelayed(new Runnable() {

						@Override
						public void run() {

							try {

								if (view.getBackground() != null) {
									((BitmapDrawable) view.getBackground()).getBitmap().recycle();
								}

							} catch (Throwable t) {
								t.printStackTrace();
							}

							view.setBackground(null);
							OnlineCoverViewContainer.super.removeView(view);
							view.setTag(VIEW_TAG_KEY, null);
							view.scrollTo(0, 0);
							if (stateListener != null) {
								stateListener.onViewRemoved(view);
							}

							if (cachedViews == null || cachedViews.size() == 0) {
								setIsCanTouch(false);
							} else {
								setIsCanTouch(true);
							}
							shadowEnabled = true;
						}
					}, 200);
				}
			}
		}
	}
	
	/**
	 * 设置左边是否可以滑动
	 */
	public void setCanScrollLeft(boolean canScrollLeft) {
		this.canScrollLeft = canScrollLeft;
	}
	public boolean canScrollLeft = true;
	
	/**
	 * 设置右边是否可以滑动
	 */
	public void setCanScrollRight(boolean canScrollRight) {
		this.canScrollRight = canScrollRight;
	}
	public boolean canScrollRight = true;

	/**
	 * 设置是否能触摸
	 */
	public void setIsCanTouch(boolean isCanTouch) {
		canTouch = isCanTouch;
	}

	public void setOnViewStateChangeListener(ViewStateListener listener) {
		stateListener = listener;
	}
	
	/** 滑动到当前屏幕 */
	public void settleCurrent() {
		// A page shifted left (positive scrollX) continues to screenWidth, where dispatchDraw
		// removes it; any other position returns to 0, so at 0 nothing starts.
		if (getChildCount() <= 0)
			return;
		View child = getChildAt(getChildCount() - 1);

		int scrollX = child.getScrollX();	
		if (scrollX > 0)
			startSettle(scrollX, screenWidth - scrollX, 0, 0);
		else
			startSettle(scrollX, 0, 0, 0);
	}

	public void resetTouchState() {
		// Runs after each release so the next ACTION_DOWN obtains a fresh tracker.
		touchState = STATE_IDLE;
		if (velocityTracker != null)
			velocityTracker.recycle();
		velocityTracker = null;
	}

	private void startSettle(int startX, int dx, int xvel, int yvel) {

		// A zero dx starts no animation, so dispatchDraw's end-of-settle step, which re-enables
		// touch, never runs for it.
		if (dx != 0) {
			final int duration = computeSettleDuration(dx, 0, xvel, yvel);
			scroller.startScroll(startX, 0, dx, 0, duration);
			postInvalidate();
		}
	}

	/** 添加view，skipAnimation为false时从左侧滑入 */
	public void pushView(View view, boolean skipAnimation) {
		// Before the first measure screenWidth is 0, which would put the start offset at 1, so the
		// display width is used.
		if (screenWidth == 0) {
			screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		}
		if (!skipAnimation) {
			view.scrollTo(1 - screenWidth, 0);
		}
		addView(view);
		if (!skipAnimation) {
			startSettle(1 - screenWidth, screenWidth - 1, 0, 0);
		}
		// Overrides the touch enable that addView just set: an animated page waits for its settle
		// to end, and a page shown at once can be swiped only when a page lies beneath it.
		setIsCanTouch(skipAnimation && getChildCount() + cachedViews.size() > 1);
		shadowEnabled = skipAnimation;
	}

	private boolean isInsideRevealArea(float x, float y) {
		View child = getChildAt(getChildCount() - 1);
		int scrollX = child.getScrollX();
		int areapos = Math.abs(scrollX);
		// For a page shifted right, the area right of the uncovered strip, whose width is
		// |scrollX|, is the page itself.
		return x > areapos;
	}

	/** 松手动画 */
	private void settleOnRelease(int velocitX, int velocitY) {
		resetTouchState();
		if (getChildCount() <= 0)
			return;

		View child = getChildAt(getChildCount() - 1);

		int scrollX = child.getScrollX();
		// A fling needs more than twice the system minimum fling velocity. A rightward fling with
		// scrollX < 0 sends the page to -screenWidth and a leftward one with scrollX > 0 sends it
		// to screenWidth, both removing it; otherwise the page returns to 0.
		if (Math.abs(velocitX) > (ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() << 1)) {

			if (velocitX > 0) {

				// 右滑
				if (scrollX < 0) {
					startSettle(scrollX, -(screenWidth + scrollX), velocitX, velocitY);
				} else {

					// 返回到原位置
					startSettle(scrollX, -scrollX, velocitX, velocitY);
				}

				// Logged for every rightward fling, whether the page leaves or returns.
				BEvent.event("visitPage");

			} else if (velocitX < 0) {

				// 左滑
				if (scrollX > 0) {
					startSettle(scrollX, screenWidth - scrollX, velocitX, velocitY);
				} else {
					// 返回到原位置
					startSettle(scrollX, -scrollX, velocitX, velocitY);
				}
			}

		} else {
			// 滑动的距离
			int slistance = Math.abs(scrollX);

			// Slow release: a page shifted left must pass half the measured width to leave, one
			// shifted right 30% of screenWidth. Example at width 1080: scrollX -400 is past 324,
			// so dx is -680 and the page ends at -1080 and is removed; scrollX -300 returns with
			// dx 300.
			if (scrollX > 0) {

				// 超过半个屏幕，取下一页
				if (scrollX > (getMeasuredWidth() * 0.5)) {
					startSettle(scrollX, screenWidth - scrollX, velocitX, velocitY);
				} else {

					// 返回到原位置
					startSettle(scrollX, -scrollX, velocitX, velocitY);
				}

			}
			else if (scrollX < 0) {

				// 超过屏幕去掉30%，取下一页，否则取原页面
				if (slistance > (screenWidth * 0.3)) {
					startSettle(scrollX, -(screenWidth + scrollX), velocitX, velocitY);
				} else {

					// 返回到原位置
					startSettle(scrollX, slistance, velocitX, velocitY);
				}
			} else {

				// scrollX is 0 here, so slistance is 0 and no settle starts.
				if (slistance > (screenWidth * 0.3)) {
					int value = slistance - screenWidth;
					if (value > 0) {
						startSettle(scrollX, value, velocitX, velocitY);
					} else if (value < 0) {
						startSettle(scrollX, value, velocitX, velocitY);
					}
				}
			}
		}
	}

	public void finishIfSettled() {
		// getContext() must be an Activity or the cast throws; nothing happens while a settle
		// runs.
		if (scroller != null && scroller.isFinished()) {

			((Activity) getContext()).finish();
		}
	}
	
	public BitmapDrawable captureView(View v) {

		// The bitmap matches the view's current size; zero width or height makes createBitmap
		// throw, which both callers catch and log.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		bitmap.setHasAlpha(false);
		v.draw(new Canvas(bitmap));
		return new BitmapDrawable(bitmap);
	}

	private float sineEase(float t) {

		// Maps t in [0, 1] to the sine of (t - 0.5) times about 0.471, so results lie between
		// about -0.233 and 0.233, with 0 at t = 0.5.
		t -= 0.5f;
		// 换算成弧量
		t *= 0.4712389167638204;
		return (float) Math.sin(t);
	}

	private int computeDuration(int delta, int velocity, int travelSpeed) {
		if (delta == 0) {
			return 0;
		}

		int width = screenWidth;
		int half = width / 2;

		// Example at width 1080: delta 540 gives ratio 0.5, sineEase 0 and influence 540; at
		// velocity 2000 the duration is 4 * round(270) = 1080 ms, capped to 600.
		float distanceRatio = Math.min(1f, (float) Math.abs(delta) / width);
		float distanceInfluenceForSnapDuration = half + half * sineEase(distanceRatio);

		velocity = Math.abs(velocity);
		int duration;
		if (velocity > 0) {
			float speed = Math.abs(distanceInfluenceForSnapDuration / velocity);
			duration = 4 * Math.round(1000 * speed);
		} else {
			// Without velocity the duration is FLING_BASE times (|delta| / travelSpeed + 1): with
			// travelSpeed 2, delta 1 gives 384 ms, delta 2 gives 512, and any larger delta reaches
			// the cap.
			final float dis = ((float) Math.abs(delta) / travelSpeed) + 1;
			duration = (int) (FLING_BASE * dis);
		}

		duration = Math.min(duration, MAX_DURATION);
		return duration;
	}

	private int clampDistance(int dis, int min, int max) {
		// Zeroes magnitudes below min and caps those above max, keeping the sign.
		int absDis = Math.abs(dis);
		if (absDis < min)
			return 0;
		else if (absDis > max)
			return dis > 0 ? max : -max;
		return dis;
	}

	private int computeSettleDuration(int dcx, int dcy, int xvel, int yvel) {

		// Example at density 3: velocities under 120 px/s count as none and those above 2400 are
		// capped.
		xvel = clampDistance(xvel, (int) minDistance, (int) flingThreshold);
		yvel = clampDistance(yvel, (int) minDistance, (int) flingThreshold);
		int absDcx = Math.abs(dcx);
		int absDcy = Math.abs(dcy);
		int absXvel = Math.abs(xvel);
		int absYvel = Math.abs(yvel);
		int totalVel = absXvel + absYvel;
		int totalDis = absDcx + absDcy;

		// startSettle always passes a nonzero dcx and dcy 0, so totalDis is never 0 and yduration
		// is 0. Without an x velocity xweight is 1; with both set it is the x share, for example
		// 0.75 for 1500 and 500.
		float xweight = xvel != 0 ? (float) absXvel / totalVel : (float) absDcx / totalDis;
		float yweight = yvel != 0 ? (float) absYvel / totalVel : (float) absDcy / totalDis;

		int xduration = computeDuration(dcx, xvel, 2);
		int yduration = computeDuration(dcy, yvel, 2);

		int duration = (int) (xweight * xduration + yweight * yduration);

		return duration;
	}
}
