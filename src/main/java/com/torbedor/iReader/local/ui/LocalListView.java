/*
 * List view of file items that, in sort type 1, draws a pinned section label over its top edge and
 * reports taps on it. The label view is inflated once in init and reused by every dispatchDraw.
 * Each draw finds the first visible row whose item isReady, sets the label text from the header
 * before the top row, and slides the label up as the next such row approaches.
 * setListenerLabelCall enables tap handling: its gesture detector compares a tap's y position with
 * the label height recorded during drawing, so label taps are recognised only after such a row has
 * been drawn.
 */
package com.torbedor.iReader.local.ui;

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

import dialog.FileItem;

import filebrowser.FileListAdapter;
import label.OnLabelClickListener;

public class LocalListView extends ListView {
    public int contentBottom;
    public int contentLeft;
    public int contentRight;
    public int headerTop;
    public OnLabelClickListener listener;
    /**
     * Stays -1 until dispatchDraw measures a row whose item isReady; while it is -1, no tap counts
     * as a label tap.
     */
    public int labelHeight = -1;
    public View topItemView;
    public View labelView;
    public TextView labelText;
    public LabelGestureDetector gestureDetector;
    public int sortType;
    public int labelOffsetY;
    public FileListAdapter adapter;
    public LayoutInflater inflater = null;
    public int contentTop;
    public FileItem labelItem;


    /**
     * Static accessors that let the inner gesture classes read the list's state.
     */
    public static LabelGestureDetector gestureDetectorOf(LocalListView localListView) {
        return localListView.gestureDetector;
    }

    public static int sortTypeOf(LocalListView localListView) {
        return localListView.sortType;
    }

    public static OnLabelClickListener listenerOf(LocalListView localListView) {
        return localListView.listener;
    }

    public static int labelHeightOf(LocalListView localListView) {
        return localListView.labelHeight;
    }

    public int getLabelHeight() {
        return this.labelHeight;
    }

    public LocalListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.labelView = this.inflater.inflate(R.layout.file_browser_label_layout, null);
        this.labelText = (TextView) this.labelView.findViewById(R.id.file_list_label_text);
        this.labelView.setTag(this.labelView);
    }

    /**
     * In sort type 1, draws the label of the current section pinned at the top,
     * pushed up by the next label row as it scrolls in.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Any other sort type, or an empty list, draws only the normal rows.
        if (this.sortType == 1 && getChildCount() > 0) {
            try {
                int childCount = getChildCount();
                int index = 0;
                // Finds the first visible row whose item isReady; if none is visible, topItemView
                // and labelHeight keep their values from an earlier frame.
                while (true) {
                    if (index >= childCount) {
                        break;
                    }
                    View childAt = getChildAt(index);
                    this.labelItem = (FileItem) childAt.getTag();
                    if (this.labelItem.isReady()) {
                        this.topItemView = childAt;
                        this.labelHeight = this.topItemView.getMeasuredHeight();
                        break;
                    }
                    index++;
                }
                this.adapter = (FileListAdapter) getAdapter();
                this.labelItem = (FileItem) getChildAt(0).getTag();
                // The label text comes from what findPrecedingHeader returns for the top row's
                // item; a null result leaves the previous text in place.
                this.labelItem = this.adapter.findPrecedingHeader(this.labelItem);
                this.contentLeft = getLeft() + getLeftPaddingOffset();
                this.contentTop = getTop() + getTopPaddingOffset();
                this.contentRight = getRight() - getRightPaddingOffset();
                this.contentBottom = this.contentTop + this.labelHeight;
                this.labelOffsetY = 0;
                if (this.topItemView != null) {
                    this.headerTop = this.topItemView.getTop();
                }
                // When the next such row is partly under the label, the label moves up by the
                // overlap: with labelHeight 60 and that row's top at 20, labelOffsetY is -40, so
                // the label's bottom meets the row's top.
                if (this.headerTop > 0 && this.headerTop < this.labelHeight) {
                    this.labelOffsetY = this.headerTop - this.labelHeight;
                }
                // At the very top of the list, with that row below the top edge, no pinned copy is
                // drawn.
                if (getFirstVisiblePosition() != 0 || this.headerTop <= 0) {
                    if (this.labelItem != null) {
                        this.labelText.setText(this.labelItem.displayName);
                    }
                    // The label view has no parent to lay it out, so it is measured and laid out
                    // by hand on each frame, then drawn through a translated canvas.
                    this.labelView.measure(View.MeasureSpec.makeMeasureSpec(this.contentRight - this.contentLeft, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(this.labelHeight, View.MeasureSpec.EXACTLY));
                    this.labelView.layout(this.contentLeft, this.contentTop, this.contentRight, this.contentBottom);
                    canvas.save();
                    canvas.translate(0.0f, (float) this.labelOffsetY);
                    this.labelView.draw(canvas);
                    canvas.restore();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * The touch listener returns the detector's result, so the up event of a tap on the label is
     * consumed and the list does not also treat it as a row tap.
     */
    public void setListenerLabelCall(OnLabelClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new LabelGestureDetector(new LabelGestureListener());
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return LocalListView.gestureDetectorOf(LocalListView.this).onTouchEvent(motionEvent);
            }
        });
    }

    public void setSortType(int sortType) {
        // Read on the next dispatchDraw and tap; no redraw is requested here.
        this.sortType = sortType;
    }

    public class LabelGestureListener extends GestureDetector.SimpleOnGestureListener {
        public LabelGestureListener() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // A tap counts only in sort type 1, with a listener set and a non-empty adapter; other
            // taps fall through to the default handling.
            boolean handled;
            Adapter adapter = LocalListView.this.getAdapter();
            // A tap on the pinned label is reported to the listener.
            if (motionEvent.getY() < ((float) LocalListView.labelHeightOf(LocalListView.this)) && LocalListView.listenerOf(LocalListView.this) != null && adapter != null && adapter.getCount() > 0 && LocalListView.sortTypeOf(LocalListView.this) == 1) {
                LocalListView.listenerOf(LocalListView.this).onLabelClick();
                handled = true;
            } else {
                handled = false;
            }
            if (!handled) {
                return super.onSingleTapUp(motionEvent);
            }
            return true;
        }
    }

    public class LabelGestureDetector extends GestureDetector {
        public LabelGestureDetector(GestureDetector.OnGestureListener onGestureListener) {
            super(onGestureListener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            return super.onTouchEvent(motionEvent);
        }
    }

    public LocalListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public LocalListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

}
