/*
 * Tapping a reply asks the activity to start an answer to that reply, passing the row position of
 * its parent comment.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    final int position;
    
    ReplyClickListener(CommentAdapter adapter, final CommentItem comment, final int position){
        this.adapter  = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.replyTo(comment, position);
    }

}
