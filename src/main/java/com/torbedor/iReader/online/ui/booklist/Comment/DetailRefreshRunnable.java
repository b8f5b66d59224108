/*
 * Runnable that calls refreshData on the detail activity whenever it is run or posted.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

class DetailRefreshRunnable implements Runnable {
    final ActivityCommentDetail activity;

    DetailRefreshRunnable(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    public void run() {
        activity.refreshData();
    }
}
