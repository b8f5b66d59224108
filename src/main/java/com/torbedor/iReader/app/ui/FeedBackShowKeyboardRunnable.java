/*
 * Runnable that asks the activity's input method manager to show the soft keyboard for its message
 * box, with no flags.
 */
package com.torbedor.iReader.app.ui;

class FeedBackShowKeyboardRunnable implements Runnable {

    final ActivityFeedBack activity;

    FeedBackShowKeyboardRunnable(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.messageBox, 0);
    }
}
