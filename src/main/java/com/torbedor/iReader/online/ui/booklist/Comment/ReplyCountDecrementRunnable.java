/*
 * Lowers the detail screen's reply count by one and shows the new value.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

class ReplyCountDecrementRunnable implements Runnable {
    final ActivityCommentDetail activity;

    ReplyCountDecrementRunnable(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    public void run() {
        if (activity.comment != null) {
            // The count is floored at zero: 3 becomes 2, while 0 stays 0 instead of becoming -1.
            activity.comment.replyCount = activity.comment.replyCount + -1 < 0 ? 0 : activity.comment.replyCount - 1;
            activity.numTv.setText("" + activity.comment.replyCount);
        }
    }
}
