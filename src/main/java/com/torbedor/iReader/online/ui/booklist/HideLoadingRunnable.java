/*
 * Posted by hideLoading: it stops the footer animation, hides the loadMore spinner and shows the
 * retry row. The visible retry row also stops automatic loading until retry is tapped.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class HideLoadingRunnable implements Runnable {
    final AddToBookListDialog dialog;

    HideLoadingRunnable(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.loadingAnim.stop();
        this.dialog.loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
        this.dialog.retryView.setVisibility(View.VISIBLE);
    }
}
