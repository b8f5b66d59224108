/*
 * Posted by showLikeResult, it clears the loading-more flag on the more-replies row that follows
 * mPosition and refreshes the adapter.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

class ResetLoadingRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    final int mPosition;

    ResetLoadingRunnable(StoreChannelFragment owner, int position) {
        mOwner = owner;
        mPosition = position;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        // Any exception from the lookup is swallowed, so the runnable ends quietly instead of
        // throwing on the handler.
        try {
            // Bounds check on the next row: with mPosition 4 and five items, 5 >= 5, so it returns
            // without a change.
            if (mPosition + 1 >= mOwner.mAdapter.getItems().size()) {
                return;
            }
            BaseStoreItemBean bean = mOwner.mAdapter.getItems().get(mPosition + 1);
            if (!(bean instanceof StoreCommentTypeBean)) {
                return;
            }
            StoreCommentTypeBean storeCommentTypeBean = (StoreCommentTypeBean) bean;
            if (storeCommentTypeBean.mCommentMoreReplyBean == null) {
                return;
            }
            storeCommentTypeBean.mCommentMoreReplyBean.isLoadingMore = false;
            mOwner.mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
