package com.torbedor.iReader.cartoon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.cartoon.view.CartoonOverScrollListener;

/**
 * The page-by-page view of the cartoon reader. It pages like a ViewPager, turns pages on request
 * (taps and keys) and reports a drag or a turn past the first or the last page to its over-scroll
 * listener, which loads the neighbouring chapter or tells the reader it is at an end.
 */
public class CartoonViewPager extends ViewPager {

    /** Page change callbacks of the cartoon pager: selected page, scroll offsets and scroll state. */
    public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
    }

    /** A page held by the pager, ordered by its position (PagerItemComparator). */
    public static class PagerItem {
        public int position;
    }

    /** The current page, kept across a configuration change. */
    public static class SavedState extends AbsSavedState {
        public int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    private CartoonOverScrollListener overScrollListener;
    private OnPageChangeListener pageChangeListener;
    private int scrollState;
    private float downX;
    private final int touchSlop;

    public CartoonViewPager(Context context) {
        this(context, null);
    }

    public CartoonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public void setOverScrollListener(CartoonOverScrollListener listener) {
        overScrollListener = listener;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    /** Shows the page at index, sliding to it only when smooth is set. */
    public void showPage(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    /** Turns to the next page; on the last page the turn goes past the end. */
    public void scrollForward() {
        if (getAdapter() == null) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= getAdapter().getCount()) {
            if (overScrollListener != null) {
                overScrollListener.onScrollPastEnd();
            }
            return;
        }
        setCurrentItem(next, true);
    }

    /** Turns to the previous page; on the first page the turn goes past the start. */
    public void scrollBackward() {
        if (getAdapter() == null) {
            return;
        }
        int previous = getCurrentItem() - 1;
        if (previous < 0) {
            if (overScrollListener != null) {
                overScrollListener.onScrollPastStart();
            }
            return;
        }
        setCurrentItem(previous, true);
    }

    /** Sets the scroll state and tells the page change listener when it changes. */
    public void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /** Reports the current page again, so its content is loaded once scrolling has settled. */
    public void updatePages() {
        if (pageChangeListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
            pageChangeListener.onPageSelected(getCurrentItem());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A drag towards a page that does not exist goes past the start or the end.
                if (overScrollListener != null && getAdapter() != null) {
                    float dx = ev.getX() - downX;
                    if (dx > touchSlop && getCurrentItem() == 0) {
                        overScrollListener.onScrollPastStart();
                    } else if (dx < -touchSlop && getCurrentItem() == getAdapter().getCount() - 1) {
                        overScrollListener.onScrollPastEnd();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentItem(savedState.position, false);
    }
}
