/*
 * Shows a horizontal strip of menu buttons at a fixed position and size, and reports taps to a
 * listener. The main constructor stores the items and geometry. build then creates one equal-width
 * Button per item inside a LinearLayout placed by margins. Each button carries its MenuItem as a
 * tag, so one shared click listener can pass the item on. Hit testing and both fades work on that
 * same layout, so they need build to have run first.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;

public class WindowHorizontal extends AbsWindow {
    /**
     * Recovers the tapped item from the tag set in build; taps are dropped while no listener is
     * set.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem button = (MenuItem) v.getTag();
            if (listener != null) {
                listener.onHorizontalMenu(button);
            }
        }
    };
    private ArrayList<MenuItem> items;
    private int leftMargin, topMargin;
    private int width, height;
    private LinearLayout menuLayout;
    private ListenerHorizontalMenu listener;

    public WindowHorizontal(Context context, ArrayList<MenuItem> items, int leftMargin, int topMargin, int width, int height) {
        super(context);
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public WindowHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void build(int styleID) {
        super.build(styleID);
        disableAnimation();
        // Width and height are used exactly as given, and the two margins offset the strip from
        // the parent's top-left corner.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;

        Context context = getContext();
        menuLayout = new LinearLayout(context);
        menuLayout.setLayoutParams(lp);
        menuLayout.setBackgroundResource(R.drawable.shape_toast_bg);
        // All buttons share this one params object, with weight 1 and MATCH_PARENT, so they split
        // the strip's width equally; with 4 items each gets a quarter.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rp.weight = 1;
        // A null item list produces an empty strip instead of failing.
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = items.get(i);
            Button button = new Button(context);
            Resources res = context.getResources();
            button.setTextColor(res.getColor(R.color.color_font_box_Subject));
            button.setSingleLine();
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(item.mImageId);
            button.setText(item.mName);
            menuLayout.addView(button, rp);
            button.setTag(item);
            button.setOnClickListener(itemClickListener);
        }
        addRoot(menuLayout);
    }

    @Override
    public boolean contains(float x, float y) {
        // Rect.contains includes the left and top edges but excludes the right and bottom ones.
        // The coordinates are truncated to int first, so with right = 100, x = 99.9 counts as
        // inside and x = 100.0 does not.
        Rect rect = new Rect(menuLayout.getLeft(), menuLayout.getTop(), menuLayout.getRight(), menuLayout.getBottom());
        if (rect.contains((int) x, (int) y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onCloseAnimation() {
        // Fades from 0.8 to fully transparent in 100 ms. Unlike the enter fade, it attaches the
        // inherited mAnimationListener, so that listener receives this fade's callbacks.
        AlphaAnimation a = new AlphaAnimation(.8f, .0f);
        a.setDuration(100);
        a.setAnimationListener(mAnimationListener);
        menuLayout.startAnimation(a);
    }

    @Override
    public void onEnterAnimation() {
        AlphaAnimation a = new AlphaAnimation(.5f, 1f);
        a.setDuration(100);
        menuLayout.startAnimation(a);
    }

    public void setListenerHorizontalMenu(ListenerHorizontalMenu listener) {
        this.listener = listener;
    }
}
