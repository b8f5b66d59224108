/*
 * Runnable that clears the activity's tip text by setting it to the empty string when it runs.
 */
package com.torbedor.iReader.read.ui;

class ResetTextTask implements Runnable {
    final Activity_BookBrowser_TXT activity;

    ResetTextTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.setTipText("");
    }
}
