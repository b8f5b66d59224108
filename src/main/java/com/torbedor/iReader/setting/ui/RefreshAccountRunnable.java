/*
 * Posted by AccountHttpListener after a bind-status response is parsed; redraws the activity's
 * bind views.
 */
package com.torbedor.iReader.setting.ui;

class RefreshAccountRunnable implements Runnable {
    final AccountHttpListener owner;

    RefreshAccountRunnable(AccountHttpListener accountHttpListener) {
        owner = accountHttpListener;
    }

    @Override
    public void run() {
        owner.owner.refreshBindViews();
    }
}
