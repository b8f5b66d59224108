/*
 * Adds a reply to the book detail list as a type-8 row directly under the type-7 row of its parent
 * comment.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class CommentReplyInsertRunnable implements Runnable {
    final CommentReplyBean reply;
    final BookDetailCommentPresenter presenter;

    CommentReplyInsertRunnable(BookDetailCommentPresenter presenter, CommentReplyBean bean) {
        this.presenter = presenter;
        this.reply = bean;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.presenter.isHostAlive()) {
            return;
        }
        // A null reply, or one with no parentCommentId, has no parent to look for.
        if (this.reply == null || TextUtils.isEmpty(this.reply.parentCommentId)) {
            return;
        }
        try {
            for (int i = 0; i < this.presenter.adapter.getItemCount(); i++) {
                BookDescTypeBean item = this.presenter.adapter.getItems().get(i);
                // Only type-7 rows can be parents. The loop keeps going after a match, so each
                // type-7 row whose mCommentBean.mId equals the parent id gets its own reply row.
                // Each insert raises getItemCount, and the next pass reaches the new type-8 row
                // and skips it.
                if (item.type == 7) {
                    CommentBean comment = ((CommentTypeBean) item.data).mCommentBean;
                    if (this.reply.parentCommentId.equals(comment.mId)) {
                        BookDescTypeBean replyBean = new BookDescTypeBean();
                        replyBean.type = 8;
                        replyBean.data = CommentTypeBean.create(this.reply);
                        // The parent's index comes from indexOfItem. For a parent at index 3, the
                        // reply goes to index 4 and every later row shifts down by one.
                        int position = this.presenter.adapter.indexOfItem(item) + 1;
                        this.presenter.adapter.getItems().add(position, replyBean);
                        this.presenter.adapter.notifyItemInserted(position);
                    }
                }
            }
        } catch (Exception e) {
            // An exception while casting or reading a row is printed and ends the scan.
            e.printStackTrace();
        }
    }
}
