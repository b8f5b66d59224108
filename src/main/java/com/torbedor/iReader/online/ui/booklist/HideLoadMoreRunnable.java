/*
 * Hides the loadMore view in the add-book activity's footer and shows its reConnectView in its
 * place.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class HideLoadMoreRunnable implements Runnable {
    final ActivityBookListAddBook activity;
    HideLoadMoreRunnable(ActivityBookListAddBook activity) {
        this.activity = activity;
    }

    public void run() {
        activity.footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
        activity.reConnectView.setVisibility(View.VISIBLE);
    }
    
}
