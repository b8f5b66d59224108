/*
 * Posted by showReplyError, it sets the status "delete" on the comment or reply behind the row at
 * mPosition and refreshes the adapter. The row itself stays in the list.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

class DeleteCommentRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    final int mPosition;

    DeleteCommentRunnable(StoreChannelFragment owner, int position) {
        mOwner = owner;
        mPosition = position;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        // mPosition must be a valid index; a row that is not a StoreCommentTypeBean is left alone
        // and nothing is refreshed.
        BaseStoreItemBean bean = mOwner.mAdapter.getItems().get(mPosition);
        if (!(bean instanceof StoreCommentTypeBean)) {
            return;
        }
        StoreCommentTypeBean commentTypeBean = (StoreCommentTypeBean) bean;
        if ("comment_item".equals(commentTypeBean.mStyle)) {
            commentTypeBean.mCommentBean.mStatus = "delete";
        } else if ("comment_item_reply".equals(commentTypeBean.mStyle)) {
            commentTypeBean.mCommentReplyBean.status = "delete";
        }
        // Rows of any other style keep their state, but the list is still refreshed.
        mOwner.mAdapter.notifyDataSetChanged();
    }
}
