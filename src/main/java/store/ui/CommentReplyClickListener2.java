package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;

class CommentReplyClickListener2 implements View.OnClickListener {
    final BookDetailAdapter detail;
    final CommentReplyBean reply;

    CommentReplyClickListener2(BookDetailAdapter detail, CommentReplyBean reply) {
        this.detail = detail;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // Same target as a top-level comment click, but it uses the reply's own id.
        detail.bookDetailListener.onCommentClick(reply.id, -1);
    }
}
