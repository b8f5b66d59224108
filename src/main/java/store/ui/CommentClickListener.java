/*
 * Opens the detail view for the comment stored as the clicked view's tag, through the owning
 * adapter's commentListener. The tag must hold a CommentBean.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

class CommentClickListener implements View.OnClickListener {
    final BookDetailAdapter owner;

    CommentClickListener(BookDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View itemView) {
        CommentBean comment = (CommentBean) itemView.getTag();
        owner.commentListener.openCommentDetail(comment);
    }
}
