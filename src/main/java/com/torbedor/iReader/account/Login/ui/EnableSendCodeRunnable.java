/*
 * Marks the login activity as sending when run; SendCodeCallback.onSendStart queues it on the UI
 * thread.
 */
package com.torbedor.iReader.account.Login.ui;

/**
 * 发送开始时更新发送状态的 Runnable。
 */
class EnableSendCodeRunnable implements Runnable {

    final SendCodeCallback callback;

    EnableSendCodeRunnable(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setSendingState(true);
    }
}
