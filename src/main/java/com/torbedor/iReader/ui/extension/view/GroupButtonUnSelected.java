/*
 * Builds a row of dialog-style buttons from a text array and reports each tap to
 * compoundChangeListener without leaving any button checked. setItems inflates one button per
 * text, picks its text color, view id and background by position, and places it in leftLayout or
 * buttonContainer. setItemsAsButtons builds plain centered buttons instead. Every tap goes through
 * buttonClickListener, which asks findIndexOfView for the position while clearing all checked
 * states. The background, minimum-width and layout-param setters only affect buttons created after
 * they are called, so call them before setItems.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.region.LanguageUtil;

/**
 * 按钮组，点击后按钮不保持选中状态
 */
public class GroupButtonUnSelected extends GroupButtonCompound
{
  /**
   * Marks a background field as not set, so the create methods fall back to their built-in
   * selectors.
   */
  public static final int UNSET = -100;
    public LayoutInflater inflater2;

  public LinearLayout.LayoutParams bottomLeftLp;
  public LinearLayout.LayoutParams defaultLp;

  public LinearLayout.LayoutParams bottomRightLp;

    public int leftBackgroundRes = UNSET;
    public int rightBackgroundRes = UNSET;
    public int middleBackgroundRes = UNSET;

  public View.OnClickListener buttonClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View v)
    {
      // The position is counted among buttonContainer's children only. With three or more items
      // the first button sits in leftLayout, so tapping it yields -1, and the listener gets index
      // -1 with the text of item 0.
      int index = findIndexOfView(v);
      if (index < 0)
      {
        index = -1;
        selectedIndex = 0;
      }
      else
      {
        selectedIndex = index;
      }
      if (compoundChangeListener != null)
      {
              compoundChangeListener.onCompoundChangeListener(GroupButtonUnSelected.this, itemTexts[selectedIndex],
                  index, getSelectedValue());
      }
    }
  };

  public GroupButtonUnSelected(Context context)
  {
    this(context, null);
  }

  public GroupButtonUnSelected(Context context, AttributeSet attrs)
  {
    super(context, attrs);
        inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Used whenever no bottom params were given. Weight 1 lets buttons built with these
        // defaults share the container's free space equally.
        defaultLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        defaultLp.weight = 1;

  }

  /**
   * 设置底部栏LayoutParams
   * @param LeftLp     左边挂件LayoutParams
   * @param RightLp    右边OK
   */
  public void setBottomLayoutParams(LinearLayout.LayoutParams LeftLp, LinearLayout.LayoutParams RightLp)
  {
    // Only stored here. setItems reads them through getBottomLeftLp and getBottomRightLp as it
    // adds each button, so a null argument falls back to defaultLp.
    bottomLeftLp = LeftLp;
    bottomRightLp = RightLp;
  }
  
  public LinearLayout.LayoutParams getBottomLeftLp()
  {
      if (bottomLeftLp == null) {
          return defaultLp;
      }
      return bottomLeftLp;
  }
  
  public LinearLayout.LayoutParams getBottomRightLp()
  {
      if (bottomRightLp == null) {
          return defaultLp;
      }
      return bottomRightLp;
  }
  
  /**
   * 设置按钮的最小宽度
   * @param minWidth
   */
  public int btnMinWidth;
  /**
   * setItems applies this to each button it creates, so a later change leaves buttons already
   * built untouched; it stays 0 until set.
   */
  public void setBtnMinWidth(int minWidth) {
      this.btnMinWidth = minWidth;
  }

    /**
     * @param left   左边按钮背景
     * @param right  右边按钮背景
     * @param middle 中间按钮背景
     */
    public void setBackgroundResources(int left, int right, int middle) {
        leftBackgroundRes = left;
        rightBackgroundRes = right;
        middleBackgroundRes = middle;
    }

  public void setItems(int res)
  {
    setItems(APP.getResources().getTextArray(res));
  }

  public void setItems(CharSequence[] values)
  {
    itemTexts = values;
        int size = itemTexts.length;
        // With three or more items the first button goes into leftLayout, so that layout is shown
        // here; for fewer items its visibility is left as it is.
        if (size >= 3) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        boolean RU_bottom = false;
        // Only a two-item row under a language code starting with "ru-" is reordered.
        if (size == 2) {
            if (LanguageUtil.getLanguage().startsWith("ru-")) {
                RU_bottom = true;
            }
        }
        //俄语 两个按钮 从右向左排列
        if (RU_bottom && itemValues.length == 2) {
            // The buttons then stack vertically, and itemValues is swapped so its order matches
            // the reversed buttons.
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            Object s = itemValues[0];
            itemValues[0] = itemValues[1];
            itemValues[1] = s;
        }
        // Walks from the last item down to the first in the reversed case, otherwise from first to
        // last; two items in reversed mode add item 1, then item 0.
        for (int i = RU_bottom ? size - 1 : 0; RU_bottom ? i >= 0 : i < size; i = RU_bottom ? i - 1 : i + 1) {
            CompoundButton_EX temp = (CompoundButton_EX) inflater2.inflate(
                    R.layout.default_compound_btn, null);
            // i is the item index, not the on-screen position, so in the reversed case item 0
            // still gets the left color and id although it is added last. A single item with
            // colorLeft set takes the right color and id instead. When the edge colors don't
            // apply, colorMiddle, then the themed color, then the button's default is used.
            if (colorLeft != 0 && i == 0) {
                if (size == 1) {
                    //提示框底部，只有一个按钮
                    temp.setTextColor(colorRight);
                    temp.setId(R.id.dialog_bottom_right);
                } else {
                    //提示框底部，左右都有按钮
                    temp.setTextColor(colorLeft);
                    temp.setId(R.id.dialog_bottom_left);
                }
            } else if (colorRight != 0 && i == size - 1) {
                temp.setTextColor(colorRight);
                temp.setId(R.id.dialog_bottom_right);
            } else if (colorMiddle != 0) {
                //中间
                temp.setTextColor(colorMiddle);
                temp.setId(R.id.dialog_bottom_middle);
            } else if (color != 0) {
                temp.setTextColor(APP.mITheme.loadColor(color));
            } else {
                temp.applyTextColor();
            }

            temp.setOnClickListener(buttonClickListener);
            // A lone item uses rightBackgroundRes or common_buttons_selector. Otherwise the last
            // item uses rightBackgroundRes or btn_right_selector, the first leftBackgroundRes or
            // btn_left_selector, and the rest middleBackgroundRes or btn_right_selector. Three
            // items with nothing set get left, right, right.
            int resId = R.drawable.btn_right_selector;
            if (itemTexts.length == 1) {
                if (rightBackgroundRes == UNSET) {
                    temp.setBackgroundResourceId(R.drawable.common_buttons_selector);
                } else {
                    temp.setBackgroundResourceId(rightBackgroundRes);
                }
            } else {
                if (itemTexts.length - 1 == i) {
                    if (rightBackgroundRes != UNSET) {
                        resId = rightBackgroundRes;
                    }
                    temp.setBackgroundResourceId(resId);
                } else if (i == 0) {
                    if (leftBackgroundRes != UNSET) {
                        resId = leftBackgroundRes;
                    } else {
                        resId = R.drawable.btn_left_selector;
                    }
                    temp.setBackgroundResourceId(resId);
                } else {
                    if (middleBackgroundRes != UNSET) {
                        resId = middleBackgroundRes;
                    }
                    temp.setBackgroundResourceId(resId);
                }
            }
            temp.setText(itemTexts[i]);
            if (getBottomLeftLp() != null) {
                temp.setMinimumWidth(btnMinWidth);
            }
            // Three items put item 0 in leftLayout, item 1 in buttonContainer with the left params
            // and item 2 with the right params; two items both go into buttonContainer.
            if (i == 0 && size >= 3) {
                leftLayout.addView(temp, getBottomLeftLp());
            } else {
                if (i < size - 1) {
                    buttonContainer.addView(temp, getBottomLeftLp());
                } else {
                    buttonContainer.addView(temp, getBottomRightLp());
                }
            }
        }
        // itemTexts is swapped to match the reversed child order, so a tap on the first child
        // reports the text that was item 1.
        if (RU_bottom && itemValues.length == 2) {
            itemTexts = new CharSequence[] { values[1], values[0] };
        }
  }

  /**
   * Selects the button at position as setDefaultByIndex does; with isChanged the listener is told,
   * as a tap would tell it.
   */
  public void selectItem(int position, boolean isChanged)
  {
    setDefaultByIndex(position);
    // The index check keeps itemTexts from being read at a negative position.
    if (isChanged && selectedIndex >= 0 && compoundChangeListener != null)
    {
      compoundChangeListener.onCompoundChangeListener(this, itemTexts[selectedIndex], selectedIndex, getSelectedValue());
    }
  }

  /**
   * Clears the checked state of every child, the tapped one included, which is why no button stays
   * selected. Returns the tapped child's position, or -1 when the view is not a direct child of
   * buttonContainer.
   */
  @Override
  public int findIndexOfView(View view)
  {
    int index = -1;
    for (int i = 0; i < buttonContainer.getChildCount(); i++)
    {
      CompoundButton_EX child = (CompoundButton_EX) buttonContainer.getChildAt(i);
      if (view == child)
      {
        child.setChecked(false);
        index = i;
      }
      else
      {
        child.setChecked(false);
      }
    }
    return index;
  }

  /**
   * Unlike setItems, this builds buttons straight from the text array with wrap-content size,
   * weight 1 and 10-pixel side margins, sets no view ids and reorders for no language. One params
   * object is shared by all the buttons, and existing children are not removed.
   */
  public void setItemsAsButtons(int res, boolean horizon)
  {
    itemTexts = APP.getResources().getTextArray(res);

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.weight = 1;

    lp.gravity = Gravity.CENTER;
    lp.leftMargin = 10;
    lp.rightMargin = 10;

    int size = itemTexts.length;

    for (int i = 0; i < size; i++)
    {
      CompoundButton_EX temp = new CompoundButton_EX(APP.getAppContext(), itemTexts[i]);

      // Same color order as setItems, except that a single item with colorLeft set keeps the left
      // color.
      if (colorLeft != 0 && i == 0)
      {
        temp.setTextColor(colorLeft);
      }
      else if (colorRight != 0 && i == size - 1)
      {
        temp.setTextColor(colorRight);
      }
      else if (colorMiddle != 0)
      {
        temp.setTextColor(colorMiddle);
      }
      else
      {
        if (color != 0)
        {
          temp.setTextColor(APP.mITheme.loadColor(color));
        }
        else
        {
          temp.applyTextColor();	
        }
      }

      temp.setGravity(Gravity.CENTER);

      temp.setOnClickListener(buttonClickListener);
      temp.setText(itemTexts[i]);

      // When middleBackgroundRes is set, each position takes its left, right or middle field if
      // that field is set too. Otherwise it uses common_buttons_selector.
      int resId = R.drawable.common_buttons_selector;

      // With one item only this branch runs, so rightBackgroundRes is never used for a lone button
      // here.
      if (i == 0)
      {
        if (middleBackgroundRes != UNSET && leftBackgroundRes != UNSET) {
            resId = leftBackgroundRes;
        }
          temp.setBackgroundResourceId(resId);
      }
      else if (i == size - 1)
      {
        if (middleBackgroundRes != UNSET && rightBackgroundRes != UNSET) {
            resId = rightBackgroundRes;
        }
          temp.setBackgroundResourceId(resId);
      }
      else
      {
        if (middleBackgroundRes != UNSET) {
            resId = middleBackgroundRes;
        }
          temp.setBackgroundResourceId(resId);
      }
      buttonContainer.addView(temp, lp);
    }
  }
}
