/*
 * Long-press handler for a top-level comment row in CommentAdapter. It opens the reply menu only
 * when the comment's summary field matches the signed-in user name, passing false and no parent.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;

class CommentDeleteClickListener implements View.OnLongClickListener {
    final CommentAdapter owner;
    final CommentItem comment;
    final int position;

    CommentDeleteClickListener(CommentAdapter adapter, CommentItem item, int pos) {
        owner = adapter;
        comment = item;
        position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        if (BookListHelper.isSameText(comment.summary, Account.getInstance().getUserName())) {
            owner.showReplyMenu(comment, position, false, null);
        }
        // Returning true consumes the long press even when no menu is shown, so no click follows
        // it.
        return true;
    }
}
