/*
 * Marks one comment or reply row in the book detail list as deleted and refreshes that row. The
 * row stays in the list.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class CommentDeleteRunnable implements Runnable {
    final String commentId;
    final BookDetailCommentPresenter presenter;

    CommentDeleteRunnable(BookDetailCommentPresenter presenter, String str) {
        this.presenter = presenter;
        this.commentId = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Stops at once when the host is gone or the id is null or empty.
        if (this.presenter.isHostAlive() || TextUtils.isEmpty(this.commentId)) {
            return;
        }
        try {
            for (int i = 0; i < this.presenter.adapter.getItemCount(); i++) {
                BookDescTypeBean item = this.presenter.adapter.getItems().get(i);
                // Only row types 7 and 8 are checked. Within them, mType 0 matches on
                // mCommentBean.mId and mType 1 matches on mCommentReplyBean.id.
                if (item.type == 7 || item.type == 8) {
                    CommentTypeBean comment = (CommentTypeBean) item.data;
                    if (comment.mType == 0 && this.commentId.equals(comment.mCommentBean.mId)) {
                        comment.mCommentBean.mIsBookDetailDeleted = true;
                        this.presenter.adapter.notifyItemChanged(i);
                        // The first match ends the run, so if ids repeat, only the earliest row is
                        // flagged.
                        return;
                    } else if (comment.mType == 1 && this.commentId.equals(comment.mCommentReplyBean.id)) {
                        comment.mCommentReplyBean.mIsBookDetailDeleted = true;
                        this.presenter.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // An exception while casting or reading a row is printed and swallowed. Rows flagged
            // before it keep their state.
            e.printStackTrace();
        }
    }
}
