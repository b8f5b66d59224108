/*
 * Implements a two-layer pull-down panel: child 1 holds a ListView and is scrolled down by a drag
 * to reveal child 0, a ScrollView beneath it that is sized to the search height. Touches are
 * intercepted only at the edges, with the list at its top being pulled down or the scroll view at
 * its bottom being pushed up, and onTouchEvent then moves child 1 with a negative scrollY clamped
 * between 0 (STATE_HOT) and minus getSearchHeight() (STATE_SEARCH). On release animateTo chooses
 * the target state from distance and velocity, and SlideAnimation carries the scroll there, while
 * dispatchDraw paints a shadow edge and a fading overlay over the revealed area. Child indices 0
 * and 1 are used throughout, so both children must exist in that order.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

public class BookListChannelLayout extends FrameLayout {

    public BookListChannelLayout(Context context) {
        super(context);
        init(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookListChannelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs on this layout but never transforms it; each frame scrolls child 1 toward the state
     * that animateTo has already chosen.
     */
    public class SlideAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setAnimationListener(new AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // Syncs scrollOffset with the final scroll so the next drag continues from
                    // where the slide stopped.
                    scrollOffset = getChildAt(1).getScrollY();
                }
            });
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // The HOT branch scales the current scroll by (1 - t), starting from wherever the
            // previous frame left it, so -400 at t 0.5 becomes -200 and t 1 lands on exactly 0;
            // the other branch closes the remaining gap to -getSearchHeight() by the same
            // fraction.
            if (state == STATE_HOT)
                getChildAt(1).scrollTo(0, (int) (getChildAt(1).getScrollY() * (1 - interpolatedTime)));
            else
                getChildAt(1).scrollTo(
                        0,
                        (int) (getChildAt(1).getScrollY() + ((-getSearchHeight()) - getChildAt(1).getScrollY()) * interpolatedTime));
        }
    }

    public void dispatchDraw(Canvas canvas) {
        // 在列表滑动的时候才显示底层视图
        if (Math.abs(getChildAt(1).getScrollY()) > 0)
            getChildAt(0).setVisibility(View.VISIBLE);
        else
            getChildAt(0).setVisibility(View.INVISIBLE);

        // The shadow and overlay are drawn after the children so they sit on top of them.
        super.dispatchDraw(canvas);

        // Gated on the same version as init, which only creates the drawables there; the shadow
        // strip of shadowHeight ends at |scrollY|, just above the displaced top edge of the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // draw shadow
            shadowDrawable.setBounds(0, Math.abs(getChildAt(1).getScrollY()) - shadowHeight, this.getWidth(),
                    Math.abs(getChildAt(1).getScrollY()));
            shadowDrawable.draw(canvas);

            // draw front
            frontDrawable.setBounds(0, 0, getWidth(), Math.abs(getChildAt(1).getScrollY()));
            float percent = Math.abs(getChildAt(1).getScrollY()) / getSearchHeight();
            // The overlay fades as the panel opens: alpha = 255 × 0.6 × (1 − percent), so half
            // open gives 76 and fully open gives 0.
            frontDrawable.setAlpha((int) (0xff * (maxShadowAlpha - percent * maxShadowAlpha)));
            frontDrawable.draw(canvas);
        }
    }

    public int lastHeight;

    /**
     * Returns 430 dp before the first measure, then the measured height minus 50 dp (1920 px with
     * 50 dp worth 150 px gives 1770). When the measured height changes, it also resizes child 0 to
     * that height, which isScrollViewAtBottom depends on; lastHeight limits the resize to once per
     * change.
     */
    public float getSearchHeight() {
        float height = Util.dipToPixel2(IreaderApplication.getInstance(), 430);
        if (getMeasuredHeight() > 0)
            height = getMeasuredHeight() - Util.dipToPixel2(getContext(), 50);
        if (lastHeight != getMeasuredHeight()) {
            LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
            params.height = (int) height;
            getChildAt(0).setLayoutParams(params);
        }
        lastHeight = getMeasuredHeight();
        return height;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Between the two states (mid-drag or mid-slide) every event is taken, so the children
        // cannot scroll under the finger.
        if (getChildAt(1).getScrollY() != 0 && Math.abs(getChildAt(1).getScrollY()) != getSearchHeight())
            return true;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            float y = ev.getY();
            float dy = y - lastY;
            float adY = Math.abs(dy);
            float adX = Math.abs(ev.getX() - downX);

            // Only vertical moves past the slop that continue the panel's motion qualify: pushing
            // up (dy negative) while fully open with the scroll view at its bottom, or pulling
            // down while closed with the list at its top. Child 0 gets a hardware layer during
            // such a drag, and the layer is dropped as soon as a move no longer qualifies.
            if (adY > touchSlop && adY > adX
                    && ((Math.abs(getChildAt(1).getScrollY()) == getSearchHeight() && isScrollViewAtBottom() && dy <= -0.0001f)
                            || (getChildAt(1).getScrollY() == 0 && isListAtTop() && dy >= 0.0001f))) {
                lastY = y;
                if (!layerSet) {
                    ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_HARDWARE, null);
                    layerSet = true;
                }
                return true;
            } else if (layerSet) {
                ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_NONE, null);
                layerSet = false;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            // The start point is recorded only at an edge; dy is measured from it until an
            // intercepted move updates lastY.
            if (isListAtTop() || isScrollViewAtBottom()) {
                downX = ev.getX();
                lastY = ev.getY();
            }

            // When open, a touch below the search height lands on the strip of list still showing,
            // so it is taken at once and a drag there moves the panel instead of the list.
            if (Math.abs(getChildAt(1).getScrollY()) == getSearchHeight() && Math.abs(ev.getY()) > getSearchHeight()) {
                if (!layerSet) {
                    ViewCompat.setLayerType(getChildAt(0), ViewCompat.LAYER_TYPE_HARDWARE, null);
                    layerSet = true;
                }
                return true;
            }
            break;

        default:
            break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scrollOffset = getChildAt(1).getScrollY();
            downY = y;

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // downY starts at 0 and is set to -1 after every UP, so the first MOVE after an
            // intercepted drag never jumps: -1 is replaced with the current point here, and 0
            // skips the scroll below.
            if (downY == -1)
                downY = y;

            // Finger moving down gives a negative delta and pushes scrollOffset toward
            // -getSearchHeight() (opening); for example, offset -100 with a 50 px downward move
            // becomes -150.
            float delta = downY - y;

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);

            if (downY != 0) {
                scrollOffset += delta;
                if (scrollOffset > 0)
                    scrollOffset = 0;
                if (scrollOffset < -getSearchHeight())
                    scrollOffset = -getSearchHeight();
                getChildAt(1).scrollTo(0, (int) scrollOffset);
            }
            downY = y;
            break;

        case MotionEvent.ACTION_UP:
            downY = -1;

            int yVelocity = 0;
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
                // Pixels per second, positive while the finger moves down, which animateTo treats
                // as a push toward opening.
                velocityTracker.computeCurrentVelocity(1000);
                yVelocity = (int) velocityTracker.getYVelocity();
            }
            // tg 2 marks a touch release in the logged event; toggleScrollState passes 1.
            animateTo(yVelocity, 2);
            break;

        default:
            break;
        }

        return true;
    }

    public boolean isScrollViewAtBottom() {
        ScrollView mainView = (ScrollView) getChildAt(0);
        // Child 0's height equals the search height, so its visible bottom is its scrollY plus
        // that height.
        return mainView.getScrollY() + getSearchHeight() >= mainView.getChildAt(0).getMeasuredHeight();
    }

    public boolean isListAtTop() {
        ListView list = (ListView) ((ViewGroup) getChildAt(1)).getChildAt(0);
        int index = list.getFirstVisiblePosition();
        if (index != 0)
            return false;
        // With index 0 this is the first row on screen; having no rows counts as being at the top.
        View v = list.getChildAt(index);
        if (v == null || v.getTop() == 0)
            return true;

        return false;
    }

    /**
     * onTouchEvent never recycles the tracker, so it is kept until this is called.
     */
    public void recycleVelocityTracker() {
        if (velocityTracker != null)
            velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Jumps straight to the other state, with no animation and no event logged, then resyncs
     * scrollOffset.
     */
    public void toggleState() {
        if (state == STATE_HOT) {
            state = STATE_SEARCH;
            getChildAt(1).scrollTo(0, (int) (-getSearchHeight()));
        } else {
            state = STATE_HOT;
            getChildAt(1).scrollTo(0, 0);
        }
        scrollOffset = getChildAt(1).getScrollY();
        invalidate();
    }

    public void toggleScrollState() {
        // 10 is STATE_HOT; ±1001 just beats the ±1000 velocity limits in animateTo, so the state
        // always flips whatever the current position.
        if (state == 10) {
            animateTo(1001, 1);
        } else {
            animateTo(-1001, 1);
        }
    }

    public static final int SHADOW_MIN_SDK = 14;

    private void init(Context context) {
        touchSlop = ViewConfiguration.getTouchSlop();
        setAlwaysDrawnWithCacheEnabled(false);
        setBackgroundDrawable(null);
        setDrawingCacheEnabled(false);
        setWillNotCacheDrawing(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            frontDrawable = getResources()
                    .getDrawable(R.drawable.main_right_frontground);
            // Gradient runs from fully transparent at the top to partly opaque at the bottom, so
            // it darkens toward the list's edge.
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00BBBBBB,
                    0x77BBBBBB });
            shadowHeight = Util.dipToPixel2(getContext(), 10);
        }
    }

    /**
     * The "bklistExplore" event is logged only when starting from HOT. With a threshold worth 450
     * px and a search height of 1770, a release from HOT at 500 goes to SEARCH, a release from
     * SEARCH at 1300 (≤ 1320) goes to HOT, and a fling faster than 1000 px/s overrides distance.
     */
    private void animateTo(int velocity, int tg) {
        if (state == STATE_HOT) {
            HashMap<String,String>param = new HashMap<String,String>();
            param.put("tg", String.valueOf(tg));
            BEvent.event("bklistExplore", param);
            if (Math.abs(getChildAt(1).getScrollY()) > threshold || velocity > 1000) {
                // HOT -> SEARCH
                state = STATE_SEARCH;
            } else {
                // HOT -> HOT
                state = STATE_HOT;
            }
        } else {
            if (Math.abs(getChildAt(1).getScrollY()) <= getSearchHeight() - threshold || velocity < -1000) {
                // SEARCH -> HOT
                state = STATE_HOT;
            } else {
                // SEARCH -> SEARCH
                state = STATE_SEARCH;
            }
        }

        Animation a = new SlideAnimation();
        a.setDuration(300);
        startAnimation(a);
    }

    public static final int STATE_HOT = 10;
    public static final int STATE_SEARCH = 11;
    public int state = STATE_HOT;
    public float touchSlop;
    public float lastY;
    public float downY;
    public float downX;
    /**
     * Float mirror of child 1's scroll during a drag, so sub-pixel deltas accumulate before the
     * int cast in scrollTo.
     */
    public float scrollOffset;
    public VelocityTracker velocityTracker;
    public Drawable frontDrawable;
    public GradientDrawable shadowDrawable;
    public int shadowHeight;
    public float maxShadowAlpha = 0.6f;
    /**
     * Drag distance that commits a state change on release, measured from the state being left.
     */
    public float threshold = Util.dipToPixel2(IreaderApplication.getInstance(), 150);
    /**
     * Tracks whether child 0 currently has a hardware layer, so setLayerType is called only when
     * the layer changes.
     */
    public boolean layerSet = false;
}
