/*
 * Raises the shown like count by one after a confirmed like and writes it to the like view; for
 * example, 4 becomes 5. With no comment loaded it does nothing.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

class LikeCountIncrementRunnable implements Runnable {
    final LikeResponseListener callback;

    LikeCountIncrementRunnable(LikeResponseListener listener) {
        callback = listener;
    }

    public void run() {
        if (callback.owner.activity.comment != null) {
            callback.owner.activity.comment.likeCount = callback.owner.activity.comment.likeCount + 1;
            callback.owner.activity.likeNumTv.setText("" + callback.owner.activity.comment.likeCount);
        }
    }
}
