/*
 * Long-press handler on the detail screen that opens the comment menu only when the shown
 * comment's mUserName matches the signed-in user name.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;

/**
 * 长按菜单
 */
class ReplyLongClickListener implements View.OnLongClickListener {
    final ActivityCommentDetail activity;

    ReplyLongClickListener(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no comment loaded yet, the press is still consumed, so no click follows.
        if (activity.comment == null) {
            return true;
        }
        if (BookListHelper.isSameText(activity.comment.mUserName, Account.getInstance().getUserName())) {
            activity.showCommentMenu(activity.comment);
        }
        return true;
    }
}
