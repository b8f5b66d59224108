/*
 * HTTP callback for reloading the detail page. On event 5 with a body, it parses the body into the
 * activity and then refreshes the UI. Every other event is ignored.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.OnHttpsEventListener;

/**
 * detail 页面刷新数据的监听
 */
class DetailRefreshListener implements OnHttpsEventListener {
    final ActivityDetail detail;

    DetailRefreshListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onHttpEvent(int what, Object msg) {
        if (what == 5) {
            if (msg != null) {
                String result = (String) msg;
                // Parsing must run first so that refreshOnUi reads the new detailData.
                detail.initData(result);
                detail.refreshOnUi();
            }
        }
    }
}
