package com.torbedor.iReader.messageCenter;

class RefreshTask implements Runnable {

    final MessageCenterActivity activity;
    final boolean refresh;
    
    RefreshTask(MessageCenterActivity messageCenterActivity, boolean flag) {
        activity = messageCenterActivity;
        refresh = flag;
    }

    public void run() {
        if (!activity.isFinishing()) {
            if (refresh) {
                activity.userAdapter.setNoMoreData();
                activity.inflateErrorView(activity.userErrorStub);
                activity.showLoadError(activity.userErrorView, activity.userErrorText, activity.userErrorIcon);
            } else {
                activity.userAdapter.showLoadError();
            }
        }
    }
}
