/*
 * Builds a row of equal-width tabs from Aliquot entries, with a thin colored indicator bar under
 * them, and slides that bar to the selected tab. One of the setItems overloads must run before
 * selectTab or any click, because it creates tabLayout and indicator. The indicator is one tab
 * wide and is placed by a left margin at previousIndex. selectTab then moves it only with a
 * TranslateAnimation, so selectedIndex and previousIndex together give its visible offset. Clicks
 * go through tabClickListener, which selects the tab and then reports the index to the listener.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HLineSwitchAnimation extends LinearLayout {
    public int                          selectedIndex = 0;
    public LinearLayout                 tabLayout;
    public ImageView                    indicator;
    /**
     * Thickness of the indicator bar, computed at construction from Util.dipToPixel with 1;
     * setLineHeight only takes effect if it is called before setItems builds the indicator.
     */
    public int                          lineHeight    = Util.dipToPixel(getContext(), 1);
    public LineSwitchHLinearLayout.OnSwitchTabListener listener;
    /**
     * Tab that the indicator's leftMargin was laid out at; only the three-argument setItems sets
     * it and selectTab never changes it, so animation offsets are measured from it.
     */
    public int                          previousIndex;

    public HLineSwitchAnimation(Context context) {
        super(context);
    }

    public HLineSwitchAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Builds 50-tall tabs with the indicator at the first tab and no left margin, leaving
     * selectedIndex and previousIndex unchanged; color fills the indicator.
     */
    public void setItems(ArrayList<Aliquot> items, int color) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater li = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(getContext(), 50));
        tabLayout = new LinearLayout(getContext());
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null list gives zero tabs and a zero-width indicator instead of failing.
        int len = items == null ? 0 : items.size();
        for (int i = 0; i < len; i++) {
            Aliquot aliquot = items.get(i);
            FrameLayout layout = (FrameLayout) li.inflate(R.layout.h_scroll_animation, null);
            TextView tv = (TextView) layout.findViewById(R.id.scroll_h_item);
            // Empty text, a zero background id or a zero color keeps whatever the inflated layout
            // already defines.
            if (!TextUtils.isEmpty(aliquot.mContent)) {
                tv.setText(aliquot.mContent);
            }
            if (aliquot.mBackgroundId != 0) {
                tv.setBackgroundResource(aliquot.mBackgroundId);
            }
            if (aliquot.mAliquotColor != 0) {
                tv.setTextColor(aliquot.mAliquotColor);
            }
            // The tag carries the position that tabClickListener reads back.
            layout.setTag(i);
            layout.setOnClickListener(tabClickListener);
            tabLayout.addView(layout, params);
            // Only the first tab is marked on here; every later tab gets the same off label.
            if (i == 0)
                Util.setContentDesc(layout, "bg_color_tab/on");
            else
                Util.setContentDesc(layout, "font_color_tab/off");
        }
        addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DisplayMetrics metric = APP.getDisplayMetrics(getContext());
        indicator = new ImageView(getContext());
        // Each tab's share of the screen width, e.g. 1080 px over 3 tabs gives 360 px; the
        // negative top margin pulls the bar up by its own height so it overlaps the bottom edge of
        // the tab row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(len == 0 ? 0 : metric.widthPixels / len, lineHeight);
        lp.topMargin = -lineHeight;
        indicator.setLayoutParams(lp);
        indicator.setBackgroundColor(color);
        addView(indicator, lp);
    }

    public void setListenerSwitchTab(LineSwitchHLinearLayout.OnSwitchTabListener listener2) {
        listener = listener2;
    }

    /**
     * Same construction with 45-tall tabs, except that layout is used as the indicator color and
     * index picks the starting tab.
     */
    public void setItems(ArrayList<Aliquot> items, int layout, int index) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater li = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(getContext(), 45));
        tabLayout = new LinearLayout(getContext());
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        int len = items == null ? 0 : items.size();
        for (int i = 0; i < len; i++) {
            Aliquot aliquot = items.get(i);
            FrameLayout view = (FrameLayout) li.inflate(R.layout.h_scroll_animation, null);
            TextView tv = (TextView) view.findViewById(R.id.scroll_h_item);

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
            view.setOnClickListener(tabClickListener);
            tabLayout.addView(view, params);
        }
        addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DisplayMetrics metric = APP.getDisplayMetrics(getContext());
        indicator = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(len == 0 ? 0 : metric.widthPixels / len, lineHeight);
        lp.topMargin = -lineHeight;
        // Clamped only from above: asking for tab 5 of 3 starts at tab 2, so with 1080 px the
        // leftMargin is 360 * 2 = 720.
        if (index >= len)
            index = len - 1;
        lp.leftMargin = len == 0 ? 0 : metric.widthPixels / len * index;
        selectedIndex = index;
        previousIndex = index;

        indicator.setLayoutParams(lp);
        indicator.setBackgroundColor(layout);
        addView(indicator, lp);
    }

    /**
     * Rewrites the on/off content descriptions of the first two tabs from selectedIndex; any index
     * other than 1 marks the first tab on.
     */
    private void updateTabDescriptions() {
        if (tabLayout.getChildCount() >= 2) {
            if (selectedIndex == 1) {
                Util.setContentDesc(tabLayout.getChildAt(0), "bg_color_tab/off");
                Util.setContentDesc(tabLayout.getChildAt(1), "font_color_tab/on");
            } else {
                Util.setContentDesc(tabLayout.getChildAt(0), "bg_color_tab/on");
                Util.setContentDesc(tabLayout.getChildAt(1), "font_color_tab/off");
            }
        }
    }

    public OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tab is selected first, so the listener receives the new index while the slide is
            // still running.
            selectTab((Integer) v.getTag());
            if (listener != null) {
                listener.onSwitchTab(selectedIndex);
            }
        }
    };

    public synchronized void selectTab(int index) {
        // Offsets are relative to the laid-out position at previousIndex: with a 360 px indicator
        // and previousIndex 1, moving from 1 to 2 translates 0 to 360, then 2 to 0 translates 360
        // to -360; before measurement the width is 0 and the bar stays put.
        int píx = indicator.getMeasuredWidth();
        TranslateAnimation animation = new TranslateAnimation(píx * (selectedIndex - previousIndex), píx * (index - previousIndex), 0, 0);
        selectedIndex = index;
        // fillAfter keeps the bar at the end offset, since its layout params are never updated.
        animation.setFillAfter(true);
        animation.setDuration(300);
        indicator.startAnimation(animation);
        updateTabDescriptions();
    }

}
