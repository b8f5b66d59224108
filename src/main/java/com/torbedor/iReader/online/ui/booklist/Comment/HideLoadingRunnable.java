/*
 * Swaps the comment screen from its loading view to its empty view and lets the activity fill in
 * the empty state. It touches views, so it belongs on the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final ActivityComment activity;

    HideLoadingRunnable(ActivityComment activityComment) {
        activity = activityComment;
    }

    public void run() {
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.showEmptyState();
    }
}
