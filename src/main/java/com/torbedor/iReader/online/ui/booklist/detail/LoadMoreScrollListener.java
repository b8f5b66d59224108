/*
 * Tracks a last-visible index as the list scrolls. When scrolling stops with that index at the
 * adapter's last item and a footer present, it asks the screen for the next page.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.widget.AbsListView;

import com.torbedor.iReader.tools.LOG;

class 

LoadMoreScrollListener
        extends      Object
        implements AbsListView.OnScrollListener
{

    LoadMoreScrollListener(AbsActivityDetailLoadMore absActivityDetailLoadMore)
    {
        super();
        
        this.loadMore       = absActivityDetailLoadMore;
    }

    /* @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView,int) */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // A scrollState of 0 is SCROLL_STATE_IDLE, the only state that can trigger loading below.
        // A fling ending at the bottom therefore requests once, not on every onScroll. With no
        // footer views, nothing is requested.
        LOG.I("LOG", "onScrollStateChanged:" + scrollState);

        /*
         * 当停止滚动并且最后可见条目是Adapter中最后条目时，加载更多
         */
        if (      scrollState               == 0 &&
                this.lastVisibleIndex == this.loadMore.adapter.getCount() - 1 &&
                this.loadMore.bookListView.getFooterViewsCount() > 0
                )
        {
            // The same request path is used by the footer tap in AbsLoadMoreClickListener.
            this.loadMore.requestNextPage();
        }
    }

    /* 
     * @see android.widget.AbsListView.OnScrollListener#
     * onScroll
     * (android.widget.AbsListView,
     *  int,
     *  int,
     *  int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Worked example: first 10 with 6 visible gives 10 + 6 - 1 - 1 = 14, one below the bottom
        // visible position 15. A load starts only when this equals adapter.getCount() - 1.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1 - 1;
    }

    /**
     * This stays 0 until the first onScroll call.
     */
    private       int                     lastVisibleIndex;
    final AbsActivityDetailLoadMore loadMore;
}
