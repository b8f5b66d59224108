/*
 * Receives comment-loading results for a book detail screen and turns them into typed rows in a
 * BookDetailAdapter. Results that change the list are posted to the application handler as
 * runnables. Those runnables check isHostAlive and then work on this presenter's adapter or call
 * handleComments. Comments that arrive while the adapter has no type-6 row are kept in the
 * comments field for getComments; otherwise they are bound at once. bindComments also keeps a
 * single type-10 row that carries the label text.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import store.ui.BookDetailAdapter;
import storeview.CommentView;
import app.bookstore.category.BaseStoreFragment;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookDetailCommentPresenter implements CommentView {
    private static final int MAX_NORMAL_COMMENT_COUNT = 5;
    BookDetailAdapter adapter;
    BaseStoreFragment callback;
    /**
     * Set only by handleComments when no type-6 row exists; bindComments never clears it.
     */
    private List<CommentTypeBean> comments;

    public BookDetailCommentPresenter(BookDetailAdapter adapter, BaseStoreFragment callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    public List<CommentTypeBean> getComments() {
        return this.comments;
    }

    @Override // storeview.CommentView
    public void showDataError() {
    }

    @Override // storeview.CommentView
    public void showCommentCount(int total) {
    }

    @Override // storeview.CommentView
    public void showCommentTypes(boolean isRefresh, boolean hasMore, List<CommentTypeBean> list) {
        // Posting moves the adapter change onto the handler's thread. isRefresh and hasMore are
        // not read here.
        IreaderApplication.getInstance().getHandler().post(new CommentsBindRunnable(this, list));
    }

    @Override // storeview.CommentView
    public void showMoreReplies(int total, CommentMoreReplyBean bean, List<CommentTypeBean> list) {
    }

    @Override // storeview.CommentView
    public void showComment(CommentBean bean) {
        IreaderApplication.getInstance().getHandler().post(new CommentInsertRunnable(this, bean));
    }

    @Override // storeview.CommentView
    public void showReplyResult(CommentReplyBean bean, int total) {
        // total is ignored; the runnable finds the parent row through the reply's parentCommentId.
        IreaderApplication.getInstance().getHandler().post(new CommentReplyInsertRunnable(this, bean));
    }

    @Override // storeview.CommentView
    public void showLikeResult(int total) {
    }

    @Override // storeview.CommentView
    public void showReplyError(String commentId, int total) {
        // Hides the progress dialog and shows the delete-success string. It then posts a
        // CommentDeleteRunnable that flags the row matching commentId as deleted.
        APP.hideProgressDialog();
        R.string stringVar = ResourceIds.stringIds;
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new CommentDeleteRunnable(this, commentId));
    }

    @Override // storeview.CommentView
    public void showLikeError(String commentId, int total) {
        // Gives feedback only: the dialog is hidden, the delete-failure string is shown and the
        // list is left unchanged.
        APP.hideProgressDialog();
        R.string stringVar = ResourceIds.stringIds;
        APP.showToast(R.string.comment_delete_failure);
    }

    void handleComments(List<CommentTypeBean> comments) {
        // Whether a type-6 row exists decides the path. If it does, the list is bound now; if not,
        // it is only stored for a later getComments caller.
        if (this.adapter.getItemByType(6) != null) {
            bindComments(comments);
        } else {
            this.comments = comments;
        }
    }

    public void bindComments(List<CommentTypeBean> comments) {
        String text;
        // A null or empty list removes the type-6 rows and picks book_detail_no_comment as the
        // label text.
        if (comments == null || comments.size() <= 0) {
            this.adapter.removeItemsByType(6);
            R.string stringVar = ResourceIds.stringIds;
            text = APP.getString(R.string.book_detail_no_comment);
        } else {
            List<BookDescTypeBean> list = new ArrayList<>();
            Iterator<CommentTypeBean> it = comments.iterator();
            while (it.hasNext()) {
                CommentTypeBean bean = it.next();
                BookDescTypeBean item = new BookDescTypeBean();
                item.data = bean;
                // mType 0, 1 and 2 become row types 7, 8 and 9. Any other mType keeps the type
                // BookDescTypeBean starts with, and the row is still added.
                switch (bean.mType) {
                    case 0:
                        item.type = 7;
                        break;
                    case 1:
                        item.type = 8;
                        break;
                    case 2:
                        item.type = 9;
                        break;
                }
                list.add(item);
            }
            // Rows go to addItems in input order, so a comment followed by its reply gives a
            // type-7 row, then a type-8 row.
            this.adapter.addItems(list);
            R.string stringVar2 = ResourceIds.stringIds;
            text = APP.getString(R.string.book_detail_all_comment);
        }
        // An existing type-10 row is updated in place and refreshed by its index, so repeated
        // binds keep one label row.
        BookDescTypeBean item2 = this.adapter.getItemByType(10);
        if (item2 != null) {
            item2.data = text;
            this.adapter.notifyItemChanged(this.adapter.indexOfItem(item2));
            return;
        }
        // insertItemSorted decides where the new label row goes, according to the adapter's
        // ordering.
        BookDescTypeBean item3 = new BookDescTypeBean();
        item3.type = 10;
        item3.data = text;
        this.adapter.insertItemSorted(item3);
    }

    /**
     * Returns true when there is no host or the fragment is detached. Each comment runnable
     * returns early on true, so posted work is dropped after the fragment detaches.
     */
    final boolean isHostAlive() {
        return this.callback == null || this.callback.isDetached();
    }
}
