/*
 * Posted by StoreChannelFragment.showComment, it inserts a newly posted comment into the adapter's
 * list just ahead of the first existing "comment_item" row, then refreshes the list. When no such
 * row exists, the comment is not added and nothing is refreshed.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

class AddCommentRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    final CommentBean mBean;

    AddCommentRunnable(StoreChannelFragment owner, CommentBean data) {
        mOwner = owner;
        mBean = data;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        if (mBean == null || mOwner.mAdapter == null || mOwner.mAdapter.getItems() == null) {
            return;
        }
        List<BaseStoreItemBean> list = mOwner.mAdapter.getItems();
        // The break is required: after inserting at i, the matched row sits at i + 1, so the loop
        // would match it again and keep inserting without end.
        for (int i = 0; i < list.size(); i++) {
            if ("comment_item".equals(list.get(i).mStyle)) {
                list.add(i, new StoreCommentTypeBean(mBean));
                mOwner.mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
