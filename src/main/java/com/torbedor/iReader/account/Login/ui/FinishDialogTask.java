/*
 * Closes the login dialog activity; LoginDialogKeyListener posts this 300 ms after dismissing the
 * login dialog.
 */
package com.torbedor.iReader.account.Login.ui;

class FinishDialogTask implements Runnable {
    final LoginDialogKeyListener listener;

    FinishDialogTask(LoginDialogKeyListener loginDialogKeyListener) {
        this.listener = loginDialogKeyListener;
    }

    @Override
    public void run() {
         this.listener.activity.finish();
    }
}
