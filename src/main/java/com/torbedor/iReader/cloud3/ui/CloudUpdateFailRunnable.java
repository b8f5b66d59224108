/*
 * Handles a failed list load on the UI thread. With a stored book count below 1, the load-error
 * view is shown. Otherwise a failure toast appears and the shelf falls back to the stored books by
 * hiding the shadow, showing the tabs and refreshing tab 1.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CloudUpdateFailRunnable implements Runnable {
    final AlreBexListCallback parent;
    final int days;

    CloudUpdateFailRunnable(AlreBexListCallback bookListCallback, int i) {
        parent = bookListCallback;
        this.days = i;
    }


    @Override
    public void run() {
        if (days < 1) {
            parent.cloud.showLoadError();
        } else {
            APP.showToast(R.string.alrebex_update_fail);
            parent.cloud.shadowLayout.hide();
            parent.cloud.tabLayout.setVisibility(View.VISIBLE);
            parent.cloud.refreshTabByIndex(1);
        }
    }
}
