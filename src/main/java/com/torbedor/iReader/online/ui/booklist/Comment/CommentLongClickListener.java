/*
 * On long press, offers the reply menu only when the comment's summary matches the current
 * account's user name, as judged by BookListHelper.isSameText.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter2 adapter;
    final ReplyItem comment;
    final int position;

    CommentLongClickListener(CommentAdapter2 adapter, ReplyItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (BookListHelper.isSameText(comment.summary, Account.getInstance().getUserName())) {
            adapter.showReplyMenu(comment, position);
        }
        // Returns true even when no menu is shown, so the long press is always consumed.
        return true;
    }
}
