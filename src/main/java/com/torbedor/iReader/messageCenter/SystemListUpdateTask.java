package com.torbedor.iReader.messageCenter;

import java.util.List;

class SystemListUpdateTask implements Runnable {

    final MessageCenterActivity activity;
    final List items;
    final boolean append;

    SystemListUpdateTask(MessageCenterActivity messageCenterActivity, List list, boolean flag) {
        activity = messageCenterActivity;
        items = list;
        append = flag;
    }

    public void run() {
        if (!activity.isFinishing()) {
            activity.userAdapter.appendItems(items);
            if (!append) {
                activity.userAdapter.setNoMoreData();
                activity.refreshEmptyState(activity.userAdapter);
            }
        }
    }
}
