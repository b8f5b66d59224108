/*
 * Forwards a click on a comment view to the adapter's likeReply, passing the view holder and reply
 * captured when this listener was built.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final CommentAdapter2 adapter;
    final CommentAdapter2.ViewHolder holder;
    final ReplyItem comment;

    CommentItemClickListener(CommentAdapter2 adapter, CommentAdapter2.ViewHolder holder, ReplyItem comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.likeReply(holder, comment);
    }
}
