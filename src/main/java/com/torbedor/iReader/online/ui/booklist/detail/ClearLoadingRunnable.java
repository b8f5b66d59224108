/*
 * A Runnable that only clears the detail screen's isLoading flag, on whichever thread runs it.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class 

ClearLoadingRunnable
        extends   Object
        implements Runnable
{

    ClearLoadingRunnable(AbsActivityDetail absActivityDetail)
    {
        super();

        this.detail = absActivityDetail;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        this.detail.isLoading = false;
    }

    final AbsActivityDetail detail;
}
