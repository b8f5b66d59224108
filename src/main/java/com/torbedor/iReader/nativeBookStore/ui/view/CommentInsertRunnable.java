/*
 * Inserts a newly posted comment as a type-7 row just after the last comment-related row of the
 * book detail list. If there is neither a type-7 row nor a type-6 row, it first adds a type-6 row
 * and makes sure a type-10 row carries the all-comments label. Finally it tells a
 * BookDetailFragment host to record the comment.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import app.bookstore.category.BookDetailFragment;
import app.resources.ResourceIds;

class CommentInsertRunnable implements Runnable {
    final CommentBean comment;
    final BookDetailCommentPresenter presenter;

    CommentInsertRunnable(BookDetailCommentPresenter presenter, CommentBean bean) {
        this.presenter = presenter;
        this.comment = bean;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.presenter.isHostAlive() || this.comment == null) {
            return;
        }
        int totalCount = 0;
        for (int i = 0; i < this.presenter.adapter.getItemCount(); i++) {
            BookDescTypeBean item = this.presenter.adapter.getItems().get(i);
            if (item.type == 7) {
                totalCount++;
            }
        }
        // Counts the existing type-7 rows. With six or more, the new comment gets no row and the
        // host is not told.
        if (totalCount > 5) {
            return;
        }
        int targetLocation = -1;
        // Scans from the end for the last row of type 5 through 9 and places the new row just
        // after it. For example, rows of types [1, 5, 10] give target 2.
        int position = this.presenter.adapter.getItemCount() - 1;
        while (true) {
            if (position < 0) {
                break;
            }
            BookDescTypeBean item2 = this.presenter.adapter.getItems().get(position);
            if (item2.type == 7 || item2.type == 8 || item2.type == 9 || item2.type == 6 || item2.type == 5) {
                targetLocation = position + 1;
                break;
            }
            position--;
        }
        // If there is no such row, nothing anchors the comment, so nothing is inserted.
        if (targetLocation < 0) {
            return;
        }
        // For the first comment, a type-6 row goes in at the target, and the target moves past it
        // so the comment lands below it.
        if (totalCount == 0 && this.presenter.adapter.getItemByType(6) == null) {
            BookDescTypeBean id = new BookDescTypeBean();
            id.type = 6;
            this.presenter.adapter.getItems().add(targetLocation, id);
            this.presenter.adapter.notifyItemInserted(targetLocation);
            targetLocation++;
            // An existing type-10 row only has its text refreshed. Otherwise a new one is inserted
            // at the target, and the comment inserted next at the same index pushes it down one
            // place.
            BookDescTypeBean item3 = this.presenter.adapter.getItemByType(10);
            if (item3 != null) {
                R.string stringVar = ResourceIds.stringIds;
                item3.data = APP.getString(R.string.book_detail_all_comment);
                this.presenter.adapter.notifyItemChanged(this.presenter.adapter.indexOfItem(item3));
            } else {
                BookDescTypeBean index = new BookDescTypeBean();
                index.type = 10;
                R.string stringVar2 = ResourceIds.stringIds;
                index.data = APP.getString(R.string.book_detail_all_comment);
                this.presenter.adapter.getItems().add(targetLocation, index);
                this.presenter.adapter.notifyItemInserted(targetLocation);
            }
        }
        BookDescTypeBean bean = new BookDescTypeBean();
        bean.type = 7;
        bean.data = CommentTypeBean.create(this.comment);
        // Each insertion is reported with notifyItemInserted at its own index, so the adapter
        // shifts later rows correctly.
        this.presenter.adapter.getItems().add(targetLocation, bean);
        this.presenter.adapter.notifyItemInserted(targetLocation);
        // Only a BookDetailFragment host is told about the comment; other hosts get the row alone.
        if (this.presenter.callback instanceof BookDetailFragment) {
            ((BookDetailFragment) this.presenter.callback).addCommentToBook(this.comment);
        }
    }
}
