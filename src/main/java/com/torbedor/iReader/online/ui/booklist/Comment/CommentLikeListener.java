/*
 * Opens the adapter's detail view for the comment captured at construction whenever the attached
 * view is clicked.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class CommentLikeListener implements View.OnClickListener {
    final CommentAdapter2 adapter;
    final ReplyItem comment;

    CommentLikeListener(CommentAdapter2 adapter, ReplyItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(comment);
    }
}
