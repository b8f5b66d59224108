/*
 * Rebuilds the TXT reader when the font-changed broadcast arrives: it reapplies the read config
 * and the touch handling, then marks the layout ready and asks the book view to render again.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 接收更改字体广播刷新阅读器 */
class FontChangedReceiver extends BroadcastReceiver
{
    /** 视图层 */
    final Activity_BookBrowser_TXT activity;

    FontChangedReceiver(Activity_BookBrowser_TXT activity)
    { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any other action that reaches this receiver is ignored.
        if("com.torbedor.iReader.read.font_changed".equals(intent.getAction()))
        {
            try
            {
                // If any step throws, the exception is printed and the steps after it do not run.
                activity.applyReadConfig();
                activity.initTouchListener();

                activity.layoutReady = true;
                activity.bookView.requestRender();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
