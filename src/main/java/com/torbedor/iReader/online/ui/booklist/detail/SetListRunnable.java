/*
 * Replaces the load-more screen's dataList with a fetched list, gives it to the adapter, refreshes
 * the list and advances page.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import java.util.ArrayList;

class 

SetListRunnable
        extends    Object
        implements Runnable
{
    /**
     * 设置数据源任务构造
     */
    SetListRunnable(AbsActivityDetailLoadMore loadMore, ArrayList list)
    {
        super();
        
        this.loadMore       = loadMore;
        this.list           = list;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // The list is assigned, not appended, so after each run the adapter shows exactly this
        // list. page grows by one on every run.
        this.loadMore.dataList          =          this.list;
        this.loadMore.adapter .setData(this.loadMore.dataList);
        this.loadMore.adapter .notifyDataSetChanged();
        
        this.loadMore.page++;
    }
    
    final AbsActivityDetailLoadMore loadMore;

    final ArrayList list;
}
