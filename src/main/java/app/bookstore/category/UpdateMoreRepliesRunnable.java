/*
 * Posted by showMoreReplies, it copies the paging state of a newly loaded page onto the existing
 * more-replies row after mPosition. It then inserts the loaded replies just before that row and
 * refreshes the adapter.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

class UpdateMoreRepliesRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    final int mPosition;
    final CommentMoreReplyBean mBean;
    final List mTypes;

    UpdateMoreRepliesRunnable(StoreChannelFragment owner, int position, CommentMoreReplyBean bean, List types) {
        mOwner = owner;
        mPosition = position;
        mBean = bean;
        mTypes = types;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        // The row at mPosition + 1 is assumed to be a StoreCommentTypeBean. Its state is updated
        // before the insert because the insert moves it further down.
        if (mPosition + 1 < mOwner.mAdapter.getItems().size()) {
            StoreCommentTypeBean more = (StoreCommentTypeBean) mOwner.mAdapter.getItems().get(mPosition + 1);
            CommentMoreReplyBean moreBean = more.mCommentMoreReplyBean;
            if (moreBean != null && mBean != null) {
                moreBean.isLoadingMore = mBean.isLoadingMore;
                moreBean.page = mBean.page;
                moreBean.pageCount = mBean.pageCount;
            }
        }
        if (mTypes != null && mTypes.size() > 0) {
            // Example: with mPosition 3, the more-replies row at 4 and two converted replies, the
            // replies land at 4 and 5 and the more-replies row moves to 6.
            mOwner.mAdapter.getItems().addAll(mPosition + 1, mOwner.convertCommentTypes(mTypes));
        }
        mOwner.mAdapter.notifyDataSetChanged();
    }
}
