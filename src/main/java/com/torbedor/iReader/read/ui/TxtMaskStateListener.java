/*
 * Follows the book-city window's animation states in the TXT reader. State 1 shows the window with
 * its title bar and mask area, and states 2 and 3 set the mask background to
 * search_harf_transparent_bg or transparent, but only when the mask is showing. State 4 releases
 * the window.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookCityWindow.BookCityStateListener;
import com.torbedor.read.R;

/** 书城窗口掩层状态监听 */
class TxtMaskStateListener implements BookCityStateListener
{
    final Activity_BookBrowser_TXT activity;
    TxtMaskStateListener(Activity_BookBrowser_TXT activity){this.activity = activity;}

    @Override
    public void onAnimationState(int state)
    {
        // If there is no window, every state is ignored.
        if(activity.webWindow == null)
        {
            return;
        }

        switch(state)
        {
            case 1:
                activity.webWindow.setVisibility(View.VISIBLE);
                activity.webWindow.setShowTitleBar(true);
                // The mask area starts at the web view's top edge.
                activity.webWindow.setMaskArea(activity.webView.getTop());
                break;
            case 2:
                if(activity.webWindow.getIsShowMask())
                {
                    activity.webWindow.setBackgroundColor(APP.getResources()
                            .getColor(R.color.search_harf_transparent_bg));
                }
                break;
            case 3:
                if(activity.webWindow != null && activity.webWindow.getIsShowMask())
                {
                    activity.webWindow.setBackgroundColor(APP.getResources()
                            .getColor(R.color.transparent));
                }
                break;
            case 4:
                // The release is posted to the application handler instead of running inside this
                // callback.
                IreaderApplication.getInstance().getHandler().post(new MaskRefreshTask(this));
                break;
        }
    }
}
