/*
 * Applies a successful list load on the UI thread. It hides the shadow layout and shows the tabs.
 * A book count below 1 then shows the empty view; otherwise tab 1 is refreshed.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class CloudListUpdateRunnable implements Runnable {
    final AlreBexListCallback parent;
    final int days;

    CloudListUpdateRunnable(AlreBexListCallback bookListCallback, int i) {
        this.parent = bookListCallback;
        this.days = i;
    }

    @Override
    public void run() {
        parent.cloud.shadowLayout.hide();
        parent.cloud.tabLayout.setVisibility(View.VISIBLE);
        if (days < 1) {
            parent.cloud.showEmpty();
        } else {
            parent.cloud.refreshTabByIndex(1);
        }
    }
}
