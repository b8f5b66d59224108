/*
 * Base ViewGroup that scrolls its content horizontally by finger drags and by Scroller animations.
 * onInterceptTouchEvent takes over a gesture once it has moved past the system touch slop mostly
 * sideways, or at once when a touch lands during an animation; onTouchEvent then moves the content
 * with scrollBy as the subclass's canScrollBy allows and hands the release to onTouchEnded.
 * touchState and lastTouchX are shared by both handlers, and animations started on scroller are
 * advanced frame by frame in computeScroll.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.torbedor.iReader.app.APP;

/**
 * description ：横向滚动组件基类
 */
public abstract class AbsHScroller extends ViewGroup {
    /**
     * slop
     */
    public static final int SLOP_DP = 16;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 3;
    /**
     * 触摸状态
     */
    public int touchState;
    /**
     * 滚动类
     */
    public Scroller scroller;
    public int screenWidth;
    public int screenHeight;
    /**
     * 触摸scalled值
     */
    public int touchSlop;
    public int touchSlopDp;
    /**
     * 上一次触摸位置
     */
    public float lastTouchX;
    /**
     * 触摸位置
     */
    public Point currentTouchPoint;
    public Point downTouchPoint;
    /**
     * 最大宽度
     */
    public int maxWidth;
    public int scrollOffset;
    public int maxLength;

    public AbsHScroller(Context context) {
        super(context);
        init(context);
    }

    public AbsHScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public AbsHScroller(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        // scrollInterpolator is static, so it is set before any constructor runs even though it is
        // declared below.
        scroller = new Scroller(context, scrollInterpolator);
        touchState = STATE_IDLE;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = dm.density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 16 dp converted to pixels, e.g. 48 at density 3.
        touchSlopDp = (int) (density * SLOP_DP);
        downTouchPoint = new Point();
        currentTouchPoint = new Point();
        DisplayMetrics metrics = APP.getDisplayMetrics(context);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public final static Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float x) {
            // Quintic ease-out, (x-1)^5+1: 0 maps to 0 and 1 to 1, while 0.5 already gives
            // 0.96875, so the scroll moves fast at first and slows at the end.
            x -= 1.0f;
            return x * x * x * x * x + 1.0f;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        // Once a drag or animation owns the gesture, moves are taken at once without recomputing,
        // and the children then receive a cancel.
        if ((action == MotionEvent.ACTION_MOVE) && (touchState != STATE_IDLE)) {
            return true;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                currentTouchPoint.x = (int) x;
                currentTouchPoint.y = (int) event.getY();
                int distance = distance(downTouchPoint, currentTouchPoint);
                float slope = calcSlope(downTouchPoint, currentTouchPoint);
                // Needs enough travel and a sideways-to-vertical ratio above 3; e.g. down
                // (100,200), now (130,205): distance sqrt(925) truncates to 30 and slope -30/-5 =
                // 6, so dragging starts if 30 reaches touchSlop.
                if (distance >= touchSlop && Math.abs(slope) > 3) {
                    touchState = STATE_DRAGGING;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                downTouchPoint.x = (int) x;
                downTouchPoint.y = (int) y;
                // A touch landing while the scroller still runs is taken over immediately, so the
                // touch goes to this view while the content is moving.
                touchState = !scroller.isFinished() ? STATE_DRAGGING : STATE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = STATE_IDLE;
                break;
            default:
                break;
        }
        return touchState != STATE_IDLE;
    }

    /**
     * 计算斜率
     */
    private float calcSlope(Point down, Point current) {
        int dex = down.x - current.x;
        int dey = down.y - current.y;
        // Float division: a purely sideways move (dey 0) gives an infinite slope, which passes the
        // ratio test, while no movement gives NaN, which fails it.
        return (float) dex / dey;
    }


    /**
     * 计算两点之间的距离
     */
    private int distance(Point down, Point current) {
        int dex = down.x - current.x;
        int dey = down.y - current.y;
        // Truncated to whole pixels.
        return (int) Math.sqrt(dex * dex + dey * dey);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running animation so dragging continues from where the content is now.
                abortScroll();
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = lastTouchX - x;
                // A finger moving left gives a positive dx; the fraction is dropped, e.g. a move
                // from 100.0 to 97.4 scrolls by 2.
                final int dx = (int) deltaX;
                if (canScrollBy(getScrollX(), getScrollY(), x, y, dx)) {
                    scrollBy(dx, 0);
                }
                // Updated even when canScrollBy refuses, so a refused move is not saved up for
                // later.
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance since the last move, with the opposite sign to dx; this pixel
                // step is what onTouchEnded receives as velocityX.
                final int dx2 = (int) (x - lastTouchX);
                onTouchEnded(event.getAction(), (int) x, (int) y, dx2);
                resetTouchState();
                break;
            default:
                break;
        }
        // Always consumes the event so the rest of the gesture keeps coming here.
        return true;
    }

    public abstract void onTouchEnded(int capture, int touchX, int touchY, int velocityX);

    /**
     * 重置触摸状态
     */
    public void resetTouchState() {
        touchState = STATE_IDLE;
    }


    @Override
    public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public abstract boolean canScrollBy(int oldScrollX, int oldScrollY, float x, float y, int dx);

    /**
     * 滚动到目标点
     *
     * @param scrollOriginY 开始滚动的Y
     * @param dy            需要滚动的距离
     * @param duration      时间 毫秒
     */
    public void scrollVertical(int scrollOriginY, int dy, int duration) {
        // invalidate leads to a redraw, which calls computeScroll to step the animation.
        scroller.startScroll(0, scrollOriginY, 0, dy, duration);
        invalidate();
    }

    /**
     * 滚动到目标点
     *
     * @param scrollOriginX 开始滚动的X
     * @param dx            需要滚动的距离
     * @param duration      时间 毫秒
     */
    public void scrollHorizontal(int scrollOriginX, int dx, int duration) {
        scroller.startScroll(scrollOriginX, 0, dx, 0, duration);
        invalidate();
    }

    /**
     * 中止滚动
     */
    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }


    @Override
    public void computeScroll() {
        // While the scroller runs, each call moves the view to its current position and posts
        // another redraw, so frames continue until it finishes; the drawing cache of visible
        // children is switched off on every call.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        setScrollingCacheEnabled(false);
    }

    /**
     * 设置缓存可用
     */
    public void setScrollingCacheEnabled(boolean enabled) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View layout = getChildAt(i);
            if (layout.getVisibility() != GONE) {
                layout.setDrawingCacheEnabled(enabled);
            }
        }
    }

    public void setScrollerMaxWidth(int maxWidth) {
        // The width and length limits exclude each other: setting one zeroes the other.
        this.maxLength = 0;
        this.maxWidth = maxWidth;
    }

    public void setScrollerVMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.maxWidth = 0;
    }
}
