package com.torbedor.iReader.messageCenter;

import java.util.List;

class UserListUpdateTask implements Runnable {

    final MessageCenterActivity activity;
    final List items;
    final boolean load;

    UserListUpdateTask(MessageCenterActivity messageCenterActivity, List list, boolean flag) {
        activity = messageCenterActivity;
        items = list;
        load = flag;
    }

    public void run() {
        if (!activity.isFinishing()) {
            activity.systemAdapter.appendItems(items);
            if (!load) {
                activity.systemAdapter.setNoMoreData();
                if (activity.systemAdapter.getItems().size() == 0) {
                    activity.inflateErrorView(activity.systemErrorStub);
                    activity.showEmptyState(activity.systemErrorView,
                            activity.systemErrorText, activity.systemErrorIcon);
                }
                activity.refreshEmptyState(activity.systemAdapter);
            }
        }
    }
}
