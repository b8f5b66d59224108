/*
 * Posted by showReplyResult, it inserts the new reply as a row directly after the row at mPosition
 * and refreshes the adapter.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

class AddReplyRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    final CommentReplyBean mBean;
    final int mPosition;

    AddReplyRunnable(StoreChannelFragment owner, CommentReplyBean commentReplyBean, int position) {
        mOwner = owner;
        mBean = commentReplyBean;
        mPosition = position;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }

        if (mBean == null || mOwner.mAdapter == null || mOwner.mAdapter.getItems() == null) {
            return;
        }
        // mPosition + 1 must lie between 0 and the list size, or List.add throws; position 2 in a
        // five-item list puts the reply at index 3.
        mOwner.mAdapter.getItems().add(mPosition + 1, new StoreCommentTypeBean(mBean));
        mOwner.mAdapter.notifyDataSetChanged();
    }
}
