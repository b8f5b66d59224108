/*
 * Runnable that calls the activity's scroll helper refresh, so it can be posted to run later.
 */
package com.torbedor.iReader.read.ui;

class RefreshTask  implements Runnable {
    final Activity_BookBrowser_TXT activity;

    RefreshTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.scrollHelper.refresh();
    }
}
