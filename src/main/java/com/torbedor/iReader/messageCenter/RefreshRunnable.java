/*
 * Posted by MessageCenterActivity.onSystemLoadFailed to handle a failed notice load on the
 * handler's thread. It does nothing once the activity is finishing.
 */
package com.torbedor.iReader.messageCenter;

class RefreshRunnable implements Runnable {

    final MessageCenterActivity messageCenterActivity;
    final boolean isUserTab;

    RefreshRunnable(MessageCenterActivity messageCenterActivity, boolean isUserTab) {
        this.messageCenterActivity = messageCenterActivity;
        this.isUserTab = isUserTab;
    }

    @Override
    public void run() {
        if (!messageCenterActivity.isFinishing()) {
            // If true, the system adapter is marked as having no more data and the retry error
            // view is shown in the system page. If false, the system adapter shows its own
            // load-error state.
            if (isUserTab) {
                messageCenterActivity.systemAdapter.setNoMoreData();

                messageCenterActivity.inflateErrorView(messageCenterActivity.systemErrorStub);
                messageCenterActivity.showLoadError(messageCenterActivity.systemErrorView, messageCenterActivity.systemErrorText, messageCenterActivity.systemErrorIcon);
            } else {
                messageCenterActivity.systemAdapter.showLoadError();
            }

        }
    }
}
