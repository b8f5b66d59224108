/*
 * Runnable that asks the activity's input method manager to show the soft keyboard for its message
 * box, with no flags.
 */
package com.torbedor.iReader.app.ui;

class AskBookShowKeyboardRunnable implements Runnable {

    final ActivityAskBook activity;

    AskBookShowKeyboardRunnable(ActivityAskBook activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.messageBox, 0);
    }
}
