/*
 * Tab layout that records in a set which tab positions carry a label. It also prepares a white
 * fill paint with a 3 dp radius and 15 dp margin, like the dot in LabelImageView.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashSet;
import java.util.Set;

public class LabelTabLayout extends TabLayout {
    /**
     * Being a set, it stores a position marked twice only once, and a single removeLabel clears
     * it.
     */
    public Set<Integer> labelTabs = new HashSet<>();
    public Paint pointPaint;
    public int pointRadius;
    public int pointMargin;

    public LabelTabLayout(Context context) {
        super(context);
        pointPaint = new Paint();
        initPoint();
    }

    public LabelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint = new Paint();
        initPoint();
    }

    private void initPoint() {
        pointPaint.setColor(getContext().getResources().getColor(R.color.public_white));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointRadius = Util.dipToPixel(getContext(), 3);
        pointMargin = Util.dipToPixel(getContext(), 15);
    }

    public void addLabel(int position) {
        labelTabs.add(position);
        invalidate();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void removeLabel(int position) {
        if (labelTabs.contains(position)) {
            // Because of the contains check, a redraw is requested only when a label was actually
            // removed.
            labelTabs.remove(position);
            invalidate();
        }
    }

    public void clearLabels() {
        // Unlike adding and removing, clearing requests no redraw.
        labelTabs.clear();
    }

    public boolean hasLabels() {
        return !labelTabs.isEmpty();
    }
}
