/*
 * Posted by showCommentTypes, it converts a page of comment types into list rows, inserts them
 * directly after the first row styled "comment", and refreshes the adapter.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

class AddCommentTypesRunnable implements Runnable {
    final StoreChannelFragment mOwner;
    /**
     * Raw list whose elements convertCommentTypes reads as CommentTypeBean.
     */
    final List mTypes;

    AddCommentTypesRunnable(StoreChannelFragment owner, List types) {
        mOwner = owner;
        mTypes = types;
    }

    @Override
    public void run() {
        if (mTypes == null || mTypes.size() == 0) {
            return;
        }
        if (mOwner.mAdapter == null || mOwner.mAdapter.getItems() == null) {
            return;
        }
        List<StoreCommentTypeBean> items = mOwner.convertCommentTypes(mTypes);
        List<BaseStoreItemBean> list = mOwner.mAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mStyle.equals("comment")) {
                list.addAll(i + 1, items);
                break;
            }
        }
        // This check comes after the insert, so the item list is updated even when the host is
        // finishing; only the refresh is skipped.
        if (mOwner.isHostFinishing()) {
            return;
        }
        mOwner.mAdapter.notifyDataSetChanged();
    }
}
