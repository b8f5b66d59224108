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
        // Same as for a top-level comment, but with the reply's own id.
        detail.bookDetailListener.confirmDeleteComment(reply.id, -1);
    }
}
