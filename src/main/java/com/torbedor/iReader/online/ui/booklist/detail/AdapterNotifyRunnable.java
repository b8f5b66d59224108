/*
 * A Runnable that holds a fetched list until it is run. It then gives the list to the detail
 * screen's presenter, refreshes the presenter and moves the page counter on.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import java.util.ArrayList;

class 

AdapterNotifyRunnable
        extends      Object
        implements Runnable
{


    /**
     * 适配器更新任务构造函数
     */
    AdapterNotifyRunnable(AbsActivityDetail absActivityDetail, ArrayList list)
    {
        super();

        this.detail = absActivityDetail;
        this.list     = list;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // With no presenter, nothing happens, and page is not advanced either.
        if (this.detail.presenter != null)
        {
            this.detail.presenter.setData(this.list);
            this.detail.presenter.notifyDataSetChanged();
            this.detail.page++;
        }
    }

    final    AbsActivityDetail   detail;
    final ArrayList list;
}
