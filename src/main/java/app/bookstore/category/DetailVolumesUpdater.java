/*
 * Runnable that puts the book's volume list into the detail adapter as a single item of type 13
 * wrapping a BookKrVolumesBean. It is skipped once the host is finishing.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;

import java.util.List;

class DetailVolumesUpdater implements Runnable {

    final BookDetailFragment mOwner;
    final boolean mHasMore;
    final List mVolumes;

    DetailVolumesUpdater(BookDetailFragment owner, boolean hasMore, List volumes) {
        mOwner = owner;
        mHasMore = hasMore;
        mVolumes = volumes;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        BookKrVolumesBean bean = new BookKrVolumesBean();
        bean.hasMore = mHasMore;
        bean.bookVolumesList = mVolumes;
        BookDescTypeBean item = mOwner.detailAdapter.getItemByType(13);
        // A null or empty list removes any existing type-13 item and adds nothing.
        if (mVolumes == null || mVolumes.size() == 0) {
            if (item != null) {
                mOwner.detailAdapter.removeItemsByType(13);
            }
            return;
        }
        // An existing item is updated in place and redrawn at its index; otherwise a new item is
        // appended. Repeated runs therefore reuse one item rather than adding another.
        if (item != null) {
            item.data = bean;
            mOwner.detailAdapter.notifyItemChanged(mOwner.detailAdapter.indexOfItem(item));
        } else {
            item = new BookDescTypeBean();
            item.type = 13;
            item.data = bean;
            mOwner.detailAdapter.addItem(item);
        }
    }

}
