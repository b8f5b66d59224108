/*
 * Finishes a book list load on the detail screen. It tells the list view that loading is done,
 * then clears isLoading, reaching the screen through the BookListLoadListener's owner.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class 

RefreshListRunnable
        extends  Object implements Runnable
{

    /**
     * 刷新列表任务构造 
     */
    RefreshListRunnable(BookListLoadListener loadListener)
    {
        super();

        holder = loadListener;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        holder.owner.detail.listView.onLoadFinished();
        holder.owner.detail.isLoading = false;
    }

    final BookListLoadListener holder;
}
