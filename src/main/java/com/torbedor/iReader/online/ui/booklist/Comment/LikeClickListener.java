/*
 * Sends the like request for the comment on the detail screen using the activity's dataUrl and
 * commentId, and hands the answer to LikeResponseListener.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.online.ui.booklist.detail.BooklistApi;

/**
 * 点赞
 */
class LikeClickListener implements View.OnClickListener {
    final ActivityCommentDetail activity;

    LikeClickListener(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    @Override
    public void onClick(View view) {
        new BooklistApi().replyComment(activity.dataUrl, activity.commentId, new LikeResponseListener(this));
    }
}
