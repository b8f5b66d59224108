/*
 * LinearLayout that, when its mode changes, makes itself visible and animates each GImageView_Ex
 * child in turn, 500 ms apart, by posting LayoutImageRunnables to its Handler. Mode 1 goes from
 * the first child to the last, mode 2 from the last to the first, and any other mode only records
 * itself.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GLinearLayout_Ex extends LinearLayout
{
  private Handler handler = new Handler();
  private int lastMode;
  int mode;

  /**
   * Skips init, unlike the other constructors, so mode and lastMode start at 0 instead of 2, and a
   * first setMode(2) animates instead of being ignored.
   */
  public GLinearLayout_Ex(Context context)
  {
    super(context);
  }

  public GLinearLayout_Ex(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public GLinearLayout_Ex(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void animateChildAfterDelay(int index, GImageView_Ex imageView)
  {
    this.handler.postDelayed(new LayoutImageRunnable(this, imageView), index * 500);
  }

  private void animateChildren()
  {
    int childCount = getChildCount();
    switch (this.mode)
    {
    default:
      return;
    case 1:
      for (int i = 0; ; i++)
      {
        if (i >= childCount)
          return;
        View forwardChild = getChildAt(i);
        if ((forwardChild instanceof GImageView_Ex))
        {
          GImageView_Ex forwardImage = (GImageView_Ex)forwardChild;
          setVisibility(View.VISIBLE);
          animateChildAfterDelay(i, forwardImage);
        }
      }
    // Mode 1's loop returns on its own, so only mode 2 reaches the reverse loop after the switch.
    case 2:
    }
    for (int i = childCount - 1; ; i--)
    {
      if (i < 0)
        return;
      View reverseChild = getChildAt(i);
      if ((reverseChild instanceof GImageView_Ex))
      {
        GImageView_Ex reverseImage = (GImageView_Ex)reverseChild;
        setVisibility(View.VISIBLE);
        // The delay step is childCount - i: with three children, the last child starts at 500 ms
        // and the first at 1500 ms.
        animateChildAfterDelay(childCount - i, reverseImage);
      }
    }
  }

  private void init()
  {
    this.mode = 2;
    this.lastMode = this.mode;
  }

  public void setMode(int newMode)
  {
    this.mode = newMode;
    if (this.lastMode == this.mode)
      return;
    this.lastMode = this.mode;
    animateChildren();
  }
}
