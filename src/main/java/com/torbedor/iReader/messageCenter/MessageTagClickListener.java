package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.UrlRouter;

import store.ui.BaseFooterAdapter;
import notice.model.NoticeBean;

class MessageTagClickListener implements BaseFooterAdapter.LoadMoreListener {

    final MessageCenterActivity activity;

    MessageTagClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    public void onItemClick(View view) {
        NoticeBean bean = (NoticeBean) view.getTag();
        if (!UrlRouter.openUrl(bean.url, "Message")) {
            APP.showToast("can't parse url " + bean.url);
        }
    }

    public void onLoadMore() {
        activity.messageLoader.loadSystemNotices();
    }

    public void onRetry() {
        activity.messageLoader.loadSystemNotices();
    }
}
