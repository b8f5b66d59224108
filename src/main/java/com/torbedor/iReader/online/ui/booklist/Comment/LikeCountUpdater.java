/*
 * Runs on the UI thread through View.post, adds one to the comment's like count and shows it, so 4
 * becomes 5.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

class LikeCountUpdater implements Runnable {
    final CommentLikeHttpListener parent;

    LikeCountUpdater(CommentLikeHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.comment.likeCount = ++parent.comment.likeCount;
        parent.holder.likeNumView.setText(parent.comment.likeCount + "");
    }
}
