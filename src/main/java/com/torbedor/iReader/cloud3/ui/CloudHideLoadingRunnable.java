/*
 * Posted from CloudLoadDataRunnable while loading the not-on-shelf tab; it hides noShelfView
 * unless the activity is already finishing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class CloudHideLoadingRunnable implements Runnable {
    final CloudLoadDataRunnable parent;

    CloudHideLoadingRunnable(CloudLoadDataRunnable cloudLoadDataRunnable) {
        this.parent = cloudLoadDataRunnable;
    }

    @Override
    public void run() {
        if (parent.cloud.isFinishing()) {
            return;
        }

        parent.cloud.noShelfView.setVisibility(View.GONE);
    }
}
