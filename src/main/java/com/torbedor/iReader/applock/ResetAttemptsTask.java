/*
 * Runnable that sets the lock screen's attemptCount back to zero whenever it runs.
 */
package com.torbedor.iReader.applock;

class ResetAttemptsTask implements Runnable {

    final ActivityAppLock activity;

    ResetAttemptsTask(ActivityAppLock paramActivityAppLock) {
        this.activity = paramActivityAppLock;
    }

    @Override
    public void run() {
        // 尝试失败 次数清零
        this.activity.attemptCount = 0;
    }
}
