/*
 * A pinned-section list that reports when scrolling stops at the last row, so the caller can load
 * more. init must be called to add the footer and to register the view as its own scroll listener;
 * without it no footer exists and no callbacks fire. onScroll records the last visible position
 * and forwards each scroll to an optional listener. onScrollStateChanged fires the idle listener
 * when a drag or fling starts, and the load-more listener when scrolling stops at the end.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

/**
 * Desc ListView添加footer布局
 */
public class ViewLoadMorePinned extends PinnedSectionListView implements AbsListView.OnScrollListener {

    public View footerView;
    /**
     * Position of the last visible row as reported by onScroll, compared against the adapter count
     * when scrolling stops.
     */
    public int lastVisibleIndex;
    /**
     * Only stored here; nothing in this class reads it.
     */
    public boolean hasAddBooksFootView;

    public LoadMoreListener loadMoreListener;
    public ScrollListener scrollListener;
    public ScrollIdleListener scrollIdleListener;

    public ViewLoadMorePinned(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLoadMorePinned(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addFooter() {
        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        addFooterView(footerView);
    }

    public void hideFooterView() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void removeFooter() {
        removeFooterView(footerView);
    }

    public void init() {
        addFooter();
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 10 with 5 visible rows gives 14.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Despite its name, the idle listener fires when touch scrolling or a fling begins.
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            if (scrollIdleListener != null) {
                scrollIdleListener.onScrollIdle();
            }
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Loading is requested only when the list is idle, the last position is visible and a
            // footer is still attached, so removing the footer stops further requests.
            if (getAdapter() != null && lastVisibleIndex == getAdapter().getCount() - 1 && getFooterViewsCount() > 0) {
                notifyLoadMore();
            }
        }
    }


    /**
     * Public, so callers can also request loading directly without a scroll.
     */
    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void setHasAddBooksFootView(boolean addFootView) {
        this.hasAddBooksFootView = addFootView;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ScrollListener {
        void onScroll();
    }

    public interface ScrollIdleListener {
        void onScrollIdle();
    }

    public void setILoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setIOnScrollIdleListener(ScrollIdleListener scrollIdleListener) {
        this.scrollIdleListener = scrollIdleListener;
    }

    public void setIOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void hideFooterIfShown() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }
}
