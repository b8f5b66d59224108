/*
 * Receives the result of a next-page request for an AbsActivityDetailLoadMore screen. A failure
 * restores the footer on the UI thread, and a completed request passes its data on to the screen.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.OnHttpsEventListener;

class 

LoadMoreHttpListener
        extends   Object
        implements OnHttpsEventListener
{

    LoadMoreHttpListener(AbsActivityDetailLoadMore absActivityDetailLoadMore)
    {
        super();
        
        this.loadMore = absActivityDetailLoadMore;
    }

    /* (non-Javadoc)
     * @see com.torbedor.net.OnHttpsEventListener#onHttpEvent(int, java.lang.Object)
     */
    @Override
    public void onHttpEvent(int flags, Object extra)
    {
        // Flags 0 means failure, and flags 5 hands the raw response to onDataLoaded directly on
        // the callback thread. Any other flag is ignored.
        if (flags == 0)
        {
            // 请求失败，在主线程恢复加载更多布局
            this.loadMore.runOnUiThread(new LoadMoreErrorRunnable(this));
        }
        else if (flags == 5)
        {
            this.loadMore.onDataLoaded(extra);
        }
    }

    final AbsActivityDetailLoadMore loadMore;
}
