package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

class CommentClickListener3 implements View.OnClickListener {
    final BookDetailAdapter detail;
    final CommentBean comment;

    CommentClickListener3(BookDetailAdapter detail, CommentBean comment) {
        this.detail = detail;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Opens the comment by its id. The -1 is passed through to the listener unchanged.
        detail.bookDetailListener.onCommentClick(comment.mId, -1);
    }
}
