/*
 * Maps CustomWebView events onto the online dictionary screen: error event 0 shows the error view,
 * finish event 6 hides it, and image event 5 dismisses the progress indicators.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.read.R;
import app.online.guide.WebViewActionListener;

class DictWebListener implements WebViewActionListener
{

    final ActivityDictOnline activity;

    DictWebListener(ActivityDictOnline activityDictOnline)
    {
        this.activity = activityDictOnline;
    }

    @Override
    public void onAction(CustomWebView webView, int event, Object arg)
    {
        switch (event)
        {
            case 0:
                activity.showErrorView();
                break;
            // 页面加载结束
            case 6:
                activity.postHideError();
                break;
            // 加载进度变化，100是加载结束
            case 7:
                // Progress below 100 is ignored. At 100 or more, the back and forward button
                // images are set to show whether navigation is possible.
                if ((Integer) arg < 100)
                    break;
                if (activity.webView.canGoBack())
                    activity.goBackButton.setImageResource(R.drawable.dict_baidu_goback1);
                else
                    activity.goBackButton.setImageResource(R.drawable.dict_baidu_goback2);
                if (activity.webView.canGoForward())
                    activity.goForwardButton.setImageResource(R.drawable.dict_baidu_goforward1);
                else
                    activity.goForwardButton.setImageResource(R.drawable.dict_baidu_goforward2);
                break;
            // 加载图片资源时
            case 5:
                // An image resource counts as visible content, so both the dialog and the refresh
                // animation stop.
                activity.hideProgressDialog();
                activity.refreshButton.stopRefreshing();

        }
    }
}
