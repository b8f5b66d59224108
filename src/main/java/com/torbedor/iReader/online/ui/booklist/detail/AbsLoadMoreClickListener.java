/*
 * Handles a tap on the load-more footer of an AbsActivityDetailLoadMore screen. It disables the
 * footer, sets hasMore, shows the progress indicator and the processing tip, and then asks the
 * screen for the next page.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.read.R;

class 

AbsLoadMoreClickListener
        extends      Object
        implements View.OnClickListener
{
    /**
     * 加载更多布局点击响应
     */
    AbsLoadMoreClickListener(AbsActivityDetailLoadMore loadMore)
    {
        super();
        
        this.loadMore       = loadMore;
    }
    
    /* 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0)
    {
        // The footer is disabled first so that further taps cannot start another request while
        // this one runs. LoadMoreErrorRunnable enables it again after a failed request.
        this.loadMore.footerView       .setEnabled      (false                               );
        this.loadMore.hasMore        =                   true                                  ;
        this.loadMore.loadMoreProgress.setVisibility    (View.VISIBLE                        );
        this.loadMore.footerText      .setText          (this.loadMore.getResources()
                                                            .getString(R.string.dealing_tip)
                                                                                             );
        // The request is made only after the footer shows its busy state.
        this.loadMore.requestNextPage();

    }
    
    final AbsActivityDetailLoadMore loadMore;
}
