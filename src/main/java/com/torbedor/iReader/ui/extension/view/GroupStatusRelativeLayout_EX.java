/*
 * Row inflated from default_group_status into this vertical layout, holding an icon, a text, a
 * status button and an arrow image, with an optional background from the GroupBox attributes. The
 * setters forward to these child views. setButton and clearDrawables manage the images on the icon
 * and the status button.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

/**
 * 带图，带文字，带按钮，可以接受点击事件
 */
public class GroupStatusRelativeLayout_EX extends LinearLayout {
  public ImageView icon, arrowView;
  public TextView textView;
  public LayoutInflater inflater;
  public Button statusButton;

  public GroupStatusRelativeLayout_EX(Context context) {
    super(context);
    init(context, null, 0);
  }

  public GroupStatusRelativeLayout_EX(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.default_group_status, this, true);

    // 背景
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupBox, defStyle, 0);
    // A missing attribute gives 0, and the background from the layout or theme is then kept.
    int resId = a.getResourceId(0, 0);
    if (resId != 0) {
      setBackgroundResource(resId);
    }

    icon = (ImageView) findViewById(com.torbedor.read.R.id.icon);
    textView = (TextView) findViewById(com.torbedor.read.R.id.text);
    statusButton = (Button) findViewById(R.id.status);
    arrowView = (ImageView) findViewById(R.id.arrow);
    GroupStatusRelativeLayout_EX.this.setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * Returns the arrow image, not icon.
   */
  public ImageView getImageView() {
    return arrowView;
  }

  public Button getStatusButton() {
    return statusButton;
  }

  public void setBtnEnabled(boolean enabled) {
    statusButton.setEnabled(enabled);
  }

  public void setButtonText(String text) {
    statusButton.setText(text);
  }

  /**
   * 设置按钮事件
   * 
   * @param listener
   */
  public void setOnButtonClickListener(View.OnClickListener listener) {
    statusButton.setOnClickListener(listener);
  }

  /**
   * 设置文字内容
   * 
   * @param text
   */
  public void setText(String text) {
    textView.setText(text);
  }

  /**
   * 设置图标背景
   * 
   * @param backgroundRes
   * @param resId
   */
  public void setIconBackground(int backgroundRes, int resId) {
    // Only resId is applied, as the icon's background.
    icon.setBackgroundResource(resId);
  }

  public void setButton(int compoundPos, int resId, String text, Object item) {
    if (resId != 0) {
      // The bitmap comes from VolleyLoader by resource id. setCompoundDrawables draws nothing
      // without bounds, so they are set to the bitmap's size.
      Bitmap icoBitmap = VolleyLoader.getInstance().get(getContext(), resId);
      BitmapDrawable img = new BitmapDrawable(icoBitmap);
      img.setBounds(0, 0, icoBitmap.getWidth(), icoBitmap.getHeight());
      // Only TOP and BOTTOM place the image, and each clears the other three sides. LEFT, RIGHT
      // and any other gravity leave the drawables unchanged, while the text and tag still update.
      switch (compoundPos) {
      case Gravity.LEFT:
        break;
      case Gravity.RIGHT:
        break;
      case Gravity.TOP:
        statusButton.setCompoundDrawables(null, img, null, null);
        break;
      case Gravity.BOTTOM:
        statusButton.setCompoundDrawables(null, null, null, img);
        break;
      }
    }
    // The tag carries the item so a click listener can read it back from the button.
    statusButton.setTag(item);
    statusButton.setText(text);
  }

  /**
   * 清除drawables
   */
  public void clearDrawables() {
    // Removes the icon background and all four compound drawables of the status button.
    icon.setBackgroundDrawable(null);
    statusButton.setCompoundDrawables(null, null, null, null);
  }

}
