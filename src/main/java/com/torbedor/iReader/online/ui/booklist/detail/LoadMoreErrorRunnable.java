/*
 * Restores the load-more footer after a failed page request. It re-enables the footer, clears
 * hasMore, hides the progress indicator and shows the error text. LoadMoreHttpListener runs it
 * through runOnUiThread because it changes views.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

import com.torbedor.read.R;

class 

LoadMoreErrorRunnable
        extends   Object
        implements Runnable
{
    LoadMoreErrorRunnable(LoadMoreHttpListener loadMoreHttpListener)
    {
        super();
        
        this.listener = loadMoreHttpListener;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // This undoes what AbsLoadMoreClickListener set (disabled, true, visible), so a tap on the
        // footer can retry. The error text goes to loadMoreTv, while the click listener wrote its
        // tip to footerText.
        this.listener.loadMore.footerView       .setEnabled      (true                                          );
        this.listener.loadMore.hasMore          =                 false                                         ;
        this.listener.loadMore.loadMoreProgress .setVisibility   (View.GONE                               );
        this.listener.loadMore.loadMoreTv       .setText         (this.listener.loadMore.getResources ()
                                                                       .getString (R.string.cloud_note_error)
                                                                                                               );
    }
    final LoadMoreHttpListener listener;
}
