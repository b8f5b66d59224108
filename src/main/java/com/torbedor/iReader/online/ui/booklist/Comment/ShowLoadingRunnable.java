/*
 * Shows the loading view and hides the empty view on the comment screen, the reverse of
 * HideLoadingRunnable. It touches views, so it must run on the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final ActivityComment activity;

    ShowLoadingRunnable(ActivityComment activityComment) {
        activity = activityComment;
    }

    public void run() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
    }
}
