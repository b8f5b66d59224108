/*
 * Fills one horizontal row with label chips, keeping only as many labels as fit the group width.
 * setLabels waits for the next global layout, when the width is known, then reuses existing
 * LabelView children by index or creates new ones. Each chip is sized to its text plus padding,
 * and the remaining labels are dropped once the width runs out. Children left over from an
 * earlier, longer call are removed from the end, and each placed label reports its index to the
 * AdapterView-style listener.
 */
package com.torbedor.iReader.search.ui.general;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torbedor.read.R;
import com.torbedor.iReader.search.ui.LabelView;

import yd.ViewUtils;

public class LabelGroup extends LinearLayout {

    /**
     * Padding added on each side of the label text when sizing a chip; itemMargin is the gap after
     * every chip and also counts against the row width.
     */
    public int horizontalPadding;
    public int itemMargin;
    public int labelHeight;
    /**
     * Called with a null parent, the tapped LabelView, its label index and an id of 0.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public LabelGroup(Context context) {
        super(context);
        init();
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setLabels(final String[] labels) {
        // Each call registers a new listener, which removes itself on its first run so the layout
        // below happens once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Inner width available to the chips; it is reduced as chips are placed and goes
                // negative when the next chip would not fit.
                int groupWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int lastViewIndex = -1;
                int measuredWidth = 0;
                try {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int i = 0;
                    while (i < labels.length) {
                        String label = labels[i];
                        LabelView labelItem = obtainLabel(label, i);
                        // An empty label gets width 0 and no view, but its itemMargin is still
                        // subtracted below.
                        if (labelItem != null && !TextUtils.isEmpty(label)) {
                            measuredWidth = (int) (labelItem.getPaint().measureText(label)
                                    + horizontalPadding * 2);
                        } else {
                            measuredWidth = 0;
                        }
                        // With 300px available and chips of 80 plus a margin of 20, the remaining
                        // width goes 200, 100, 0 and then -100. The fourth label breaks the loop,
                        // so three are placed.
                        groupWidth -= (measuredWidth + itemMargin);
                        if (groupWidth < 0) {
                            break;
                        }
                        LayoutParams layoutParams = new LayoutParams(measuredWidth, labelHeight);
                        layoutParams.leftMargin = 0;
                        // Only a right margin is set, matching the itemMargin that was subtracted
                        // for each chip.
                        layoutParams.rightMargin = itemMargin;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        if(labelItem != null) {
                            final int position = i;
                            labelItem.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(itemClickListener != null) {
                                        itemClickListener.onItemClick(null, labelItem, position, 0);
                                    }
                                }
                            });
                            // New views are appended; reused children already belong to this group
                            // and only need their size updated.
                            if(labelItem.getParent() == null) {
                                addView(labelItem, layoutParams);
                            } else {
                                labelItem.setLayoutParams(layoutParams);
                            }
                            lastViewIndex++;
                        }
                        i++;
                    }
                } catch (Exception e) {
                    // ignored; the surplus views are still removed below
                } finally {
                    // lastViewIndex is the number of placed labels minus one, and the surplus
                    // children are removed from the end. Example: 5 children with 2 placed gives a
                    // lastViewIndex of 1, so 3 views are removed and 2 remain. When nothing was
                    // placed, all children are removed.
                    if (lastViewIndex < getChildCount() - 1) {
                        removeViewsFrom(getChildCount() - 1 - lastViewIndex);
                    }
                }
            }
        });
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        horizontalPadding = ViewUtils.dip2px(getContext(), 10.0f);
        itemMargin = ViewUtils.dip2px(getContext(), 10.0f);
        labelHeight = ViewUtils.dip2px(getContext(), 20.0f);
    }

    private LabelView obtainLabel(String text, int index) {
        LabelView labelView = null;
        // Returns null for an empty label, so no view is created or reused for it.
        if (TextUtils.isEmpty(text)) {
            return labelView;
        }

        // Reuses the child already at this index, assuming every existing child is a LabelView.
        if (getChildAt(index) != null) {
            labelView = (LabelView) getChildAt(index);
        } else {
            labelView = new LabelView(getContext());
            labelView.setBackgroundDrawable((StateListDrawable) (getResources().getDrawable(R.drawable.select_item_label)));
        }

        labelView.setText(text);

        return labelView;
    }

    private void removeViewsFrom(int count) {
        // Starts at the last child and removes count views, moving backward.
        int index = getChildCount() - 1; // last item index;
        while (count > 0) {
            removeViewAt(index);
            index--;
            count--;
        }
    }

    /**
     * 设置项的点击监听
     */
    public void setOnItemClickLis(AdapterView.OnItemClickListener l){
        itemClickListener = l;
    }
}
