/*
 * SeekBar subclass that adds one query: the thumb centre's x position in the parent's coordinates.
 * Its constructors only delegate to SeekBar.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PopSeekBar extends SeekBar
{
  public int getThumbCenter()
  {
    int thumbOffset = getThumbOffset();
    // Usable track width excludes the padding and twice the thumb offset. Progress 50 of max 100,
    // width 240, padding 10 each side and offset 10 gives 50*200/100 = 100. A max of 0 throws
    // ArithmeticException.
    int offset = getProgress() * (getWidth() - getPaddingLeft() - getPaddingRight() - (thumbOffset << 1)) / getMax();
    return getLeft() + getPaddingLeft() + offset + thumbOffset;
  }

  public PopSeekBar(Context context)
  {
    super(context);
  }

  public PopSeekBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PopSeekBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
