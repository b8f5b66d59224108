/*
 * Paints red dots beside the titles of chosen tabs in a Material TabLayout. Callers mark tabs by
 * index through setTabRedDotState. After the tabs draw, dispatchDraw walks the tab strip and draws
 * a circle near the top-right of each TextView inside every marked tab.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class RedPointTabLayout extends TabLayout {

    public Paint dotPaint;
    public int dotRadius;
    public int dotColor;
    /**
     * Keyed by tab position. A missing entry counts as false, so a tab that was never set gets no
     * dot.
     */
    public SparseArray<Boolean> tabRedDotState = new SparseArray<>();

    public int horizontalOffset;
    public int verticalOffset;

    /**
     * When false, dispatchDraw draws the tabs but no dots.
     */
    public boolean enabled;

    public RedPointTabLayout(Context context) {
        super(context);
        init();
    }

    public RedPointTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPointTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        enabled = true;
        dotRadius = Util.dipToPixel(APP.getAppContext(), 4);
        dotColor = Color.parseColor("#ff5252");
        horizontalOffset = Util.dipToPixel(APP.getAppContext(), 4);
        verticalOffset = Util.dipToPixel(APP.getAppContext(), 2);

        // The paint is only created for a positive radius.
        if (dotRadius > 0) {
            dotPaint = new Paint();
            dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setColor(dotColor);
            dotPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Calling super first lets the dots sit on top of the tabs.
        super.dispatchDraw(canvas);
        if (!enabled) {
            return;
        }

        // The first child of the TabLayout is the strip that holds one view per tab, so i matches
        // the tab index used as the state key.
        ViewGroup mTabsLayout = (ViewGroup) this.getChildAt(0);

        for (int i = 0; i < mTabsLayout.getChildCount(); i++) {

            if (tabRedDotState.get(i) != null && tabRedDotState.get(i)) {

                ViewGroup currentView = (ViewGroup) mTabsLayout.getChildAt(i);

                for (int j = 0; j < currentView.getChildCount(); j++) {

                    if (currentView.getChildAt(j) instanceof TextView) {
                        View mTextView = currentView.getChildAt(j);

                        // Despite its name, tX is a vertical position: the text's top shifted down
                        // by verticalOffset.
                        int tX = mTextView.getTop() + verticalOffset;

                        // The centre sits right of the text's right edge and half a radius above
                        // the shifted top. Adding the tab's left edge converts from tab
                        // coordinates to strip coordinates.
                        int dX = mTextView.getRight() + horizontalOffset + dotRadius / 2;
                        int dY = tX - dotRadius / 2;

                        canvas.drawCircle(dX + currentView.getLeft(), dY, dotRadius, dotPaint);
                    }
                }
            }
        }
    }

    /**
     * This only stores the state; the dot appears or disappears the next time the layout draws.
     */
    public void setTabRedDotState(int tabIndex, boolean state) {
        tabRedDotState.put(tabIndex, state);
    }
}
