/*
 * ScrollView that records the vertical direction of each drag and, when the finger lifts, posts
 * autoScrollTask to run one second later; a new touch down cancels any pending run. Direction 1
 * means the finger moved up, 2 means down, and 0 means no direction yet.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GuideScrollView extends ScrollView
{
  private LinearLayout contentView;
  private float lastScrollY;
  private float lastTouchY;
  private int scrollDirection;
  boolean dragging;
  Runnable autoScrollTask = new ScrollCheckRunnable(this);
  Handler handler = new Handler();
  int pendingDirection = 0;

  public GuideScrollView(Context context)
  {
    super(context);
  }

  public GuideScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public GuideScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void setChildMode(GLinearLayout_Ex layout, int index, int mode)
  {
    layout.setMode(mode);
  }

  final void scrollContent()
  {
  }

  public void startAutoScroll()
  {
    this.scrollDirection = 1;
    scrollContent();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The cast throws if the first child is not a LinearLayout; with no child, the field becomes
    // null.
    this.contentView = ((LinearLayout)getChildAt(0));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; recording y here gives onTouchEvent a base for
    // its next delta.
    case 0:
    case 1:
      this.lastTouchY = event.getY();
      break;
    default:
      break;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    float y = event.getY();
    boolean handled = super.onTouchEvent(event);
    // Read after super has applied the touch, so it holds the scroll offset that results from this
    // event.
    this.lastScrollY = getScrollY();
    switch (event.getAction())
    {
    case 0:
      this.lastTouchY = y;
      this.dragging = false;
      this.handler.removeCallbacks(this.autoScrollTask);
      break;
    case 1:
    case 2:
    {
      // The int cast drops sub-pixel motion. For example, lastTouchY 300 and y 280 give 20, so the
      // direction becomes 1; a 0.6 px move gives 0 and keeps the old direction.
      int delta = (int)(this.lastTouchY - y);
      if (delta < 0)
        this.scrollDirection = 2;
      else if (delta > 0)
        this.scrollDirection = 1;
      this.lastTouchY = y;
      if (this.scrollDirection != 0)
        scrollContent();
      // after the finger is lifted, schedule the follow-up check
      if (event.getAction() == MotionEvent.ACTION_UP)
        this.handler.postDelayed(this.autoScrollTask, 1000L);
      break;
    }
    default:
      break;
    }
    return handled;
  }
}
