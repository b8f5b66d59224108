package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the book's image gallery (layout gallery_viewpager). It pages like a ViewPager and
 * keeps its own scroll state, so a scroll that is ended from outside (ScrollIdleRunnable) still
 * reaches the page change listener as idle.
 */
public class GalleryViewPager extends ViewPager {

    /** Page change callbacks of the gallery: selected page, scroll offsets and scroll state. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /** A page held by the pager, ordered by its position (ItemPositionComparator). */
    public static class ItemInfo {
        public int position;
    }

    /** The current item, kept across a configuration change. */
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

    private ViewPager.OnPageChangeListener pageChangeListener;
    private int scrollState;

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    /** Sets the scroll state and tells the listener when it changes. */
    public void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /** Ends a scroll: the current page is settled and reported as selected. */
    public void onScrollFinished() {
        if (pageChangeListener != null && getAdapter() != null) {
            pageChangeListener.onPageSelected(getCurrentItem());
        }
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
