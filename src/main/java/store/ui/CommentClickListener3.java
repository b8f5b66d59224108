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
        // Asks to delete my comment by its id; -1 as it has no list position here.
        detail.bookDetailListener.confirmDeleteComment(comment.mId, -1);
    }
}
