/*
 * Click handler for a reply row in CommentAdapter2 that opens that reply's detail screen through
 * the adapter's openDetail.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class ReplyDetailClickListener implements View.OnClickListener {

    final CommentAdapter2 owner;
    final ReplyItem reply;

    ReplyDetailClickListener(CommentAdapter2 adapter, ReplyItem replyItem) {
        owner = adapter;
        reply = replyItem;
    }

    public void onClick(View view) {
        owner.openDetail(reply);
    }
}
