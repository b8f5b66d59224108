package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A grid of the views of an adapter that is as high as its rows (for grids inside scrolling
 * pages). Mode 0 lays the items out in their own widths and starts a new row when one is full
 * (or has maxChildCountPerRow items); mode 1 gives each row fixedLineCount items of equal width.
 * Rows past maxRowCount are not shown.
 */
public class LimitGridView extends ViewGroup {

    public static final int MODE_WRAP = 0;
    public static final int MODE_FIXED = 1;

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mItemClickListener;
    private int mMinSpacingX;
    private int mMinSpacingY;
    private int mGridViewMode = MODE_WRAP;
    private int mFixedLineCount = 1;
    private int mMaxRowCount = Integer.MAX_VALUE;
    private int mMaxChildCountPerRow = Integer.MAX_VALUE;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LimitGridView(Context context) {
        super(context);
    }

    public LimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMinSpacingX(int spacing) {
        mMinSpacingX = spacing;
        requestLayout();
    }

    public void setMinSpacingY(int spacing) {
        mMinSpacingY = spacing;
        requestLayout();
    }

    public void setGridViewMode(int mode) {
        mGridViewMode = mode;
        requestLayout();
    }

    public void setFixedLineCount(int count) {
        mFixedLineCount = Math.max(1, count);
        requestLayout();
    }

    public void setMaxRowCount(int count) {
        mMaxRowCount = Math.max(1, count);
        requestLayout();
    }

    public void setMaxChildCountPerRow(int count) {
        mMaxChildCountPerRow = Math.max(1, count);
        requestLayout();
    }

    private void populate() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(null, child, position, mAdapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = layoutChildren(contentWidth, true) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), false);
    }

    /**
     * Measures (or places) the children row by row and returns the height they take.
     */
    private int layoutChildren(int contentWidth, boolean measure) {
        int x = 0;
        int y = 0;
        int row = 0;
        int inRow = 0;
        int rowHeight = 0;
        int fixedWidth = (contentWidth - (mFixedLineCount - 1) * mMinSpacingX) / mFixedLineCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (measure) {
                int widthSpec = mGridViewMode == MODE_FIXED
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, fixedWidth), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int childWidth = child.getMeasuredWidth();
            int perRow = mGridViewMode == MODE_FIXED ? mFixedLineCount : mMaxChildCountPerRow;
            boolean full = inRow >= perRow || (inRow > 0 && x + childWidth > contentWidth);
            if (full) {
                row++;
                y += rowHeight + mMinSpacingY;
                x = 0;
                inRow = 0;
                rowHeight = 0;
            }
            if (row >= mMaxRowCount) {
                child.setVisibility(GONE);
                continue;
            }
            child.setVisibility(VISIBLE);
            if (!measure) {
                int left = getPaddingLeft() + x;
                int top = getPaddingTop() + y;
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            }
            x += childWidth + mMinSpacingX;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            inRow++;
        }
        return getChildCount() == 0 ? 0 : y + rowHeight;
    }
}
