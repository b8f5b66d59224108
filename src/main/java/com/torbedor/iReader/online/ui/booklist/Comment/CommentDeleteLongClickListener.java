/*
 * Long-press handler for a nested reply. Like CommentDeleteClickListener it checks the summary
 * field against the signed-in user name, but it opens the menu with the reply flag set and the
 * parent comment, so both travel with the menu.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.online.ui.booklist.detail.BookListHelper;

class CommentDeleteLongClickListener implements View.OnLongClickListener {
    final CommentAdapter owner;
    final CommentItem comment;
    final int position;
    final CommentItem parent;

    CommentDeleteLongClickListener(CommentAdapter adapter, CommentItem item, int pos, CommentItem parentComment) {
        owner = adapter;
        comment = item;
        position = pos;
        parent = parentComment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (BookListHelper.isSameText(comment.summary, Account.getInstance().getUserName())) {
            owner.showReplyMenu(comment, position, true, parent);
        }
        // True is returned in all cases, so the press is consumed even for other users' replies.
        return true;
    }
}
