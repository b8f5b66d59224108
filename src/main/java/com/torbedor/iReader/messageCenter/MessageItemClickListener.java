package com.torbedor.iReader.messageCenter;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.UrlRouter;

import store.ui.BaseFooterAdapter;
import notice.model.NoticeBean;

class MessageItemClickListener implements BaseFooterAdapter.LoadMoreListener {

    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    public void onItemClick(View view) {
        NoticeBean bean = (NoticeBean) view.getTag();
        if (!UrlRouter.openUrl(bean.url, "Message")) {
            APP.showToast("can't parse url " + bean.url);
        }
        BEvent.gaEvent("message", "mymessage_click", null, null);
    }

    public void onLoadMore() {
        activity.messageLoader.loadUserNotices();
    }

    public void onRetry() {
        activity.messageLoader.loadUserNotices();
    }
}
