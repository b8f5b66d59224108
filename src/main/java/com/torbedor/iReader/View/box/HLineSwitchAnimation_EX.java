/*
 * Draws a row of equal-width tabs from Aliquot entries over a sliding highlight drawable, and
 * recolors the tab labels when each slide ends. setItems must run first: it creates the indicator,
 * places it under the tab row in the same FrameLayout, and records the row's id in layoutId for
 * later lookup. animateTo moves the indicator with a TranslateAnimation from the current
 * selectedIndex slot to the new one. Its end callback restyles the labels and, only for clicks,
 * notifies the listener. notifyEnabled is the shared flag that tells clicks apart from
 * programmatic selectTab calls.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HLineSwitchAnimation_EX extends FrameLayout {
    public int                          selectedIndex = 0;
    public ImageView                    indicator;
    public LineSwitchHLinearLayout.OnSwitchTabListener listener;
    public int                          layoutId;
    public int                          selectedResId;
    public int                          selectedColorResId;
    /**
     * Set by a click and cleared at the end of every animation, so only click-driven switches
     * reach the listener.
     */
    public boolean                      notifyEnabled = false;
    /**
     * Text colors of the last inflated label, taken before any Aliquot color is applied; used to
     * restore unselected tabs that have no color of their own.
     */
    private ColorStateList              defaultTextColors;

    public HLineSwitchAnimation_EX(Context context) {
        super(context);

    }

    public HLineSwitchAnimation_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList<Aliquot> items, int layout) {
        // The layout argument becomes the indicator's background resource, replacing any value
        // from setSelectedResId.
        selectedResId = layout;
        LayoutInflater li = LayoutInflater.from(getContext());
        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setId(R.id.hline_switch_view);
        layoutId = R.id.hline_switch_view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        int len = items == null ? 0 : items.size();

        //画游标
        DisplayMetrics metric = getResources().getDisplayMetrics();
        indicator = new ImageView(getContext());
        // Added before the tab row so the tabs draw over it; it sits vertically centered at the
        // left edge, one tab wide.
        LayoutParams lp1 = new FrameLayout.LayoutParams(len == 0 ? 0 : metric.widthPixels / len, LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        indicator.setLayoutParams(lp1);
        indicator.setBackgroundResource(selectedResId);
        addView(indicator, lp1);
        //填充分类
        for (int i = 0; i < len; i++) {
            Aliquot aliquot = items.get(i);
            FrameLayout view = (FrameLayout) li.inflate(R.layout.switch_animation, null);
            TextView tv = (TextView) view.findViewById(R.id.scroll_h_item);
            defaultTextColors = tv.getTextColors();
            if (!TextUtils.isEmpty(aliquot.mContent)) {
                tv.setText(aliquot.mContent);
            }
            if (aliquot.mBackgroundId != 0) {
                tv.setBackgroundResource(aliquot.mBackgroundId);
            }
            if (aliquot.mAliquotColor != 0) {
                tv.setTextColor(aliquot.mAliquotColor);
            }
            view.setTag(i);
            // The outer view's tag holds the position for clicks; the label's tag holds its
            // Aliquot for recoloring after each animation.
            tv.setTag(aliquot);
            view.setOnClickListener(tabClickListener);
            tabLayout.addView(view, params);
        }
        addView(tabLayout, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    public void setListenerSwitchTab(LineSwitchHLinearLayout.OnSwitchTabListener listener2) {
        listener = listener2;
    }

    public OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTab((Integer) v.getTag());
            // Set right after selectTab starts the animation, while its end callback has yet to
            // run on a later frame, so this switch is reported.
            notifyEnabled = true;

        }

    };

    public void selectTab(int index) {
        animateTo(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void animateTo(int index) {

        // Positions are absolute slot offsets from the left edge, e.g. a 360 px indicator going
        // from tab 0 to tab 2 moves 0 to 720; the width is 0 until measured.
        final TranslateAnimation animation = new TranslateAnimation(indicator.getMeasuredWidth() * selectedIndex, indicator.getMeasuredWidth() * index, 0, 0);
        selectedIndex = index;
        animation.setFillAfter(true);
        animation.setDuration(300);
        indicator.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null && notifyEnabled) {
                    listener.onSwitchTab(selectedIndex);
                }
                HLineSwitchAnimation_EX hLineSwitchAnimation_EX = HLineSwitchAnimation_EX.this;
                LinearLayout tabLayout = (LinearLayout) hLineSwitchAnimation_EX.findViewById(layoutId);
                int childCount = tabLayout.getChildCount();
                // Unselected labels fall back to their Aliquot color, or else the captured default
                // colors; the selected one takes selectedColorResId only when it is nonzero and
                // otherwise keeps its current color.
                for (int i = 0; i < childCount; i++) {
                    FrameLayout frameLayout = (FrameLayout) tabLayout.getChildAt(i);
                    TextView tv = (TextView) frameLayout.getChildAt(0);
                    if (selectedIndex != i) {
                        Aliquot aliquot = (Aliquot) tv.getTag();
                        if (aliquot.mAliquotColor != 0) {
                            tv.setTextColor(aliquot.mAliquotColor);
                        } else if (defaultTextColors != null) {
                            tv.setTextColor(defaultTextColors);
                        }
                    } else {
                        if (selectedColorResId != 0)
                            tv.setTextColor(getContext().getResources().getColor(selectedColorResId));
                    }

                }
                notifyEnabled = false;
            }
        });
    }

    /**
     * Read at each animation end, so a change applies from the next tab switch.
     */
    public void setSelectedColorResId(int selectedColorResId) {
        this.selectedColorResId = selectedColorResId;
    }

    /**
     * setItems overwrites this with its layout argument before drawing the indicator.
     */
    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

}
