/*
 * Click handler that starts a reply to a comment by calling replyTo on the adapter's activity with
 * that comment and its list position.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class ReplyClickListener2 implements View.OnClickListener {
    final CommentAdapter owner;
    final CommentItem comment;
    final int position;

    ReplyClickListener2(CommentAdapter adapter, CommentItem item, int pos) {
        owner = adapter;
        comment = item;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        owner.activity.replyTo(comment, position);
    }
}
