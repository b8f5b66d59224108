/*
 * A ListView that paints a pinned section label across its top edge. The label text comes from the
 * adapter item at the first visible position, and its height comes from the first label row among
 * the visible children. sortType 3 turns the pinned label off. Calling setListenerLabelCall
 * installs a gesture detector, so that with sortType 1 a tap inside the pinned area calls the
 * label listener.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import label.OnLabelClickListener;

import com.torbedor.iReader.local.filelocal.LocalFileUtil;

public class FileIndexListView extends ListView {
    /**
     * 3 turns the pinned label off; 1 makes taps on it call labelCallListener.
     */
    public int sortType;
    public LabelGestureDetector touchDetector;

    public View labelView;
    public TextView labelText;
    public LayoutInflater inflater = null;
    /**
     * Stays -1 until a label row has been seen, then keeps the last measured label height.
     */
    public int itemHeight = -1;

    public FileIndexItem headItem;
    public OnLabelClickListener labelCallListener;
    public FileListAdapter adapter;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int pullOffset;
    public int headerTop;

    public class LabelGestureDetector extends GestureDetector {

        public LabelGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public FileIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabel(context);
    }

    public FileIndexListView(Context context) {
        super(context);
        initLabel(context);
    }

    public FileIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabel(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sortType == 3) {
            return;
        }
        if (getChildCount() <= 0) {
            return;
        }

        // 在列表顶部绘制悬浮的索引标签
        try {
            // Any exception in this block, such as an adapter that is not a FileListAdapter, is
            // caught and logged, so only the pinned label is lost.
            adapter = (FileListAdapter) this.getAdapter();
            int index = this.getFirstVisiblePosition();
            headItem = adapter.getItemAt(index);

            View sourceView = null;
            int childCount = getChildCount();
            // The first visible child tagged with a LabelViewHolder gives both the label height
            // and the position of the next real label.
            for (int i = 0; i < childCount; i++) {
                View tempChild = getChildAt(i);
                if (tempChild.getTag() instanceof FileListAdapter.LabelViewHolder) {
                    sourceView = tempChild;
                    itemHeight = sourceView.getMeasuredHeight();
                    break;
                }
            }

            left = this.getLeft() + this.getLeftPaddingOffset();
            top = this.getTop() + this.getTopPaddingOffset();
            right = this.getRight() - this.getRightPaddingOffset();
            bottom = top + itemHeight;
            pullOffset = 0;
            headerTop = 0;
            if (sourceView != null) {
                headerTop = sourceView.getTop();
            }
            // Pushes the pinned label up as the next label arrives: with itemHeight 60 and
            // headerTop 20, pullOffset is -40, so the pinned label is drawn 40px higher.
            if (headerTop > 0 && headerTop < itemHeight) {
                pullOffset = headerTop - itemHeight;
            }

            if (headItem != null) {
                char keyChar = headItem.sectionLetter;
                // Codes 1 to 4 are turned into time-range labels by
                // LocalFileUtil.getTimeRangeLabel; any other character is shown as it is.
                String letter = keyChar <= 4 && keyChar >= 1 ? LocalFileUtil.getTimeRangeLabel(keyChar)
                        : String.valueOf(keyChar);
                labelText.setText(letter);
            }
            // When the first row is visible and its label row sits below the top, the real label
            // is already in place, so nothing is drawn over it.
            if (index == 0 && headerTop > 0) {

            } else {
                // labelView is not attached to this list, so it is measured and laid out by hand
                // on every draw, to the list width and the label height.
                labelView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
                labelView.layout(left, top, right, bottom);
                // save and restore keep the pull offset from shifting anything drawn later.
                canvas.save();
                canvas.translate(0, pullOffset);
                labelView.draw(canvas);
                canvas.restore();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initLabel(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout_index, null);
        labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public class LabelGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            return super.onSingleTapConfirmed(ev);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            Adapter adapter = FileIndexListView.this.getAdapter();
            // Only taps within the top itemHeight pixels count, and only when a listener is set
            // and the adapter holds at least one item.
            if (ev.getY() < itemHeight && labelCallListener != null && adapter != null
                    && adapter.getCount() > 0) {
                if (sortType == 1) {
                    labelCallListener.onLabelClick();
                    return true;
                } else {
                    // For any sort type other than 1, the event's action is rewritten to
                    // ACTION_CANCEL before it is passed to the default handling.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    return super.onSingleTapUp(ev);
                }
            }
            return super.onSingleTapUp(ev);
        }

    }

    /**
     * Setting the listener also replaces the list's touch listener, and the touch listener returns
     * whatever the detector returns, so an event the detector reports as handled skips the list's
     * own touch handling.
     */
    public void setListenerLabelCall(OnLabelClickListener labelCallListener) {
        this.labelCallListener = labelCallListener;
        touchDetector = new LabelGestureDetector(new LabelGestureListener());
        OnTouchListener onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchDetector.onTouchEvent(event);
            }
        };
        setOnTouchListener(onTouchListener);
    }
}
