/*
 * Draws a floating section label across the top of a file list, and turns taps on that label into
 * label clicks, both only while sortType is 1. On each draw, dispatchDraw takes the label text
 * from the section of the first visible adapter item. It stores the height of the first visible
 * label row in headerHeight and slides the label up as that row nears the top. Taps reach the
 * listener only after setListenerLabelCall, which installs a gesture detector that checks taps
 * against the headerHeight from the last draw.
 */
package com.torbedor.iReader.local.filelocal;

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

import app.book.FileListAdapter;

import label.OnLabelClickListener;

/**
* 本地文件
*
*/
public class FileLocalListView extends ListView {
    public class TapListener extends GestureDetector.SimpleOnGestureListener {
        public TapListener() {
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {

            return super.onSingleTapConfirmed(e);
        }

        public boolean onSingleTapUp(MotionEvent event) {
            Adapter adapter = getAdapter();

            // A tap is a label click only inside the top headerHeight pixels, with a listener, a
            // non-empty adapter and sortType 1. headerHeight stays -1 until a draw has found a
            // label row, so before that no tap at or below the top edge matches. Returning true
            // consumes the tap.
            if (event.getY() < headerHeight && listener != null && adapter != null && adapter.getCount() > 0 && sortType == 1) {
                listener.onLabelClick();
                return true;
            }
            return super.onSingleTapUp(event);
        }
    }

    public class TouchDetector extends GestureDetector {

        public TouchDetector(OnGestureListener ongesturelistener) {
            super(ongesturelistener);
        }

        public boolean onTouchEvent(MotionEvent ev) {

            return super.onTouchEvent(ev);
        }
    }

    public LayoutInflater inflater = null;
    public TextView labelText;
    public View labelView;
    /**
     * Written by dispatchDraw from the first visible label row, and also used as the exact height
     * the floating label is measured to.
     */
    public int headerHeight = -1;
    public OnLabelClickListener listener;
    public int sortType;
    public FileListAdapter adapter;
    public TouchDetector gestureDetector;
    public FileItem topItem;
    /**
     * Upward shift of the floating label: zero or negative, and greater than -headerHeight.
     */
    public int stickyOffset;

    public int stickyTop;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public FileLocalListView(Context context) {
        super(context);
        initLabel(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabel(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabel(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (sortType == 1 && getChildCount() > 0) {
            try {
                // The adapter is cast again on every frame. Any exception in this block is
                // printed, and the rest of the overlay is skipped for that frame.
                adapter = (FileListAdapter) getAdapter();
                int firstPos = getFirstVisiblePosition();

                topItem = adapter.getItem(firstPos);

                int childCount = getChildCount();
                View vChild = null;

                for (int i = 0; i < childCount; i++) {
                    View vi = getChildAt(i);

                    // The first visible child tagged as a label row sets the label height. Its
                    // top edge is what pushes the floating label.
                    if (vi.getTag() instanceof FileListAdapter.LabelHolder) {
                        // Only the first label row found counts, so its height and top decide the
                        // label for this frame.
                        headerHeight = vi.getMeasuredHeight();
                        vChild = vi;
                        break;
                    }
                }

                contentLeft = getLeft() + getLeftPaddingOffset();
                contentTop = getTop() + getTopPaddingOffset();
                contentRight = getRight() - getRightPaddingOffset();

                contentBottom = contentTop + headerHeight;

                stickyOffset = 0;
                stickyTop = 0;
                if (vChild != null) {
                    stickyTop = vChild.getTop();
                }
                // Push-up case: with headerHeight 40 and the label row's top at 25, stickyOffset =
                // 25 - 40 = -15, so the label is drawn 15 pixels higher. A top of 0 or less, or of
                // 40 or more, leaves the offset at 0.
                if (stickyTop > 0 && stickyTop < headerHeight) {
                    stickyOffset = stickyTop - headerHeight;
                }

                if (topItem != null) {
                    labelText.setText(topItem.section);
                }

                // At list position 0, with the first label row still starting below the top edge,
                // no floating copy is drawn.
                if (firstPos == 0 && stickyTop > 0) {
                    return;
                }

                labelView.measure(View.MeasureSpec.makeMeasureSpec(contentRight - contentLeft, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
                labelView.layout(contentLeft, contentTop, contentRight,
                    contentBottom);
                canvas.save();
                canvas.translate(0, stickyOffset);
                labelView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    public int getSortType() {
        return sortType;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setListenerLabelCall(OnLabelClickListener listener) {
        this.listener = listener;

        // Each call replaces any earlier detector and touch listener. When the detector returns
        // true, the event does not reach the list's own touch handling.
        gestureDetector = new TouchDetector(new TapListener());

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    private void initLabel(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not added to this list; dispatchDraw measures, lays out and
        // draws it by hand.
        labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
        labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
    }
    public static TouchDetector getGestureDetector(FileLocalListView p) {
        return p.gestureDetector;
    }
    public static int getHeaderHeight(FileLocalListView p) {
        return p.headerHeight;
    }
    public static int sortTypeOf(FileLocalListView p) {
        return p.sortType;
    }
}
