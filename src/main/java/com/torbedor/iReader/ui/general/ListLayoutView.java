/*
 * A vertical LinearLayout that creates one child per adapter item, capped by maxCount, with no
 * view recycling. setAdapter registers dataSetObserver, and each data change reported by the
 * adapter runs rebuildViews, which drops every child and builds fresh views. setAdapter alone
 * creates no children, so rows appear only after the adapter reports a change. Each child is
 * tagged with its position, and its click listener reads the current onItemClickListener at click
 * time. onMeasure stacks the child heights and can stop early once maxHeight is set.
 */
package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Function: 轻量化的ListView
 */
public class ListLayoutView extends LinearLayout {

    /**
     * Null until setAdapter; refresh and rebuildViews dereference it without a check.
     */
    public BaseAdapter adapter = null;

    /**
     * The same instance is used throughout, so it can be unregistered from the previous adapter.
     */
    public final DataSetObserver dataSetObserver;
    public AdapterView.OnItemClickListener onItemClickListener = null;
    /**
     * -1 means no limit on the number of rows; maxHeight uses -1 for no height limit in the same
     * way.
     */
    public int maxCount = -1;
    // 高度限制
    public int maxHeight = -1;

    public ListLayoutView(Context context) {
        this(context, null);
    }

    public ListLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                rebuildViews();
            }
        };
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // These locals shadow the fields, so the height limit is read as this.maxHeight.
        int maxHeight;
        int maxWidth;
        maxHeight = getPaddingTop() + getPaddingBottom();
        maxWidth = getPaddingLeft() + getPaddingRight();
        if (getChildCount() > 0) {

            int heightMeasure = View.MeasureSpec.getMode(heightMeasureSpec);
            // AT_MOST becomes UNSPECIFIED so each child measures its full content height instead
            // of being squeezed by the parent's bound.
            if (MeasureSpec.AT_MOST == heightMeasure) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, maxHeight);
                maxHeight += child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, getPaddingLeft() + getPaddingRight() + child.getMeasuredWidth());

                // Tests whether one more child of the same height would pass the limit: with
                // maxHeight 250, no padding and 100 px rows, the first row gives 200, which is
                // within the limit; the second gives 300, so the loop stops and the measured
                // height is 200.
                if (this.maxHeight > 0 && (maxHeight + child.getMeasuredHeight() > this.maxHeight)) {
                    break;
                }
            }
        }
        // Width is the widest child plus the horizontal padding.
        setMeasuredDimension(maxWidth, maxHeight);

    }

    /**
     * Rebinds each existing child in place by passing it as convertView; the returned view is
     * ignored, so the adapter must update the view it is given.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            adapter.getView(i, getChildAt(i), this);
        }
    }

    public void setAdapter(BaseAdapter adapter, int maxCount) {
        setAdapter(adapter);
        // The limit applies from the next data change onwards, because setAdapter builds no rows.
        this.maxCount = maxCount;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering stops the old adapter from rebuilding this layout; a null adapter throws
        // on the register call.
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Attaches listeners only to current children; rows built later get theirs in
        // rebuildViews.
        if (null != onItemClickListener && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdapterView.OnItemClickListener listener = ListLayoutView.this.onItemClickListener;
                        if (null != listener) {
                            // The parent is passed as null and the id as 0; the position comes
                            // from the tag set in rebuildViews.
                            listener.onItemClick(null, child, (Integer) child.getTag(), 0);
                        }
                    }
                });
            }
        }
    }

    private void rebuildViews() {
        removeAllViews();

        // Zero rows for an empty adapter, every item when there is no limit or the count is below
        // maxCount, otherwise maxCount: 8 items with maxCount 5 gives 5 rows, and 3 items gives 3.
        final int maxCount = 0 == adapter.getCount() ? 0 : (adapter.getCount() < this.maxCount || -1 == this.maxCount) ? adapter.getCount()
                : this.maxCount;
        for (int i = 0; i < maxCount; i++) {
            // A null convertView makes the adapter create a new view for every row.
            final View child = adapter.getView(i, null, this);
            child.setTag(i);
            if (null != onItemClickListener) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdapterView.OnItemClickListener listener = ListLayoutView.this.onItemClickListener;
                        if (null != listener) {
                            listener.onItemClick(null, child, (Integer) child.getTag(), 0);
                        }
                    }
                });
            }
            addView(child, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
