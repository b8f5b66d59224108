/*
 * Runnable that sets the set-password screen's attemptCount back to zero, the same reset
 * ResetAttemptsTask does for the lock screen.
 */
package com.torbedor.iReader.applock;

class ResetSetPasswordCountTask implements Runnable {

    final ActivitySetPassword activity;

    ResetSetPasswordCountTask(ActivitySetPassword paramActivitySetPassword) {
        this.activity = paramActivitySetPassword;
    }

    @Override
    public void run() {
        // 尝试失败 次数清零
        this.activity.attemptCount = 0;
    }
}
