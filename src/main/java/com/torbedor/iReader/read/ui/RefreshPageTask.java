/*
 * Redraws the TXT reading page and then clears the activity's scheduled flag.
 */
package com.torbedor.iReader.read.ui;

/** 刷新 TXT 阅读页 */
class RefreshPageTask implements Runnable
{
    /** 视图层 */
    final Activity_BookBrowser_TXT activity;

    RefreshPageTask(Activity_BookBrowser_TXT activity)
    { this.activity = activity; }

    @Override
    public void run()
    {
        activity.layoutCore.onRefreshPage(true);
        // The flag is cleared only after the refresh has run.
        activity.scheduled = false;
    }
}
