/*
 * Load-more listener for the volumes list. A row tap opens that volume's book detail and logs an
 * analytics event. Load-more and retry both ask the presenter for its next page.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import store.ui.BaseFooterAdapter;

class VolumesItemCallback implements BaseFooterAdapter.LoadMoreListener {

    final BookVolumesFragment mParent;

    VolumesItemCallback(BookVolumesFragment parent) {
        mParent = parent;
    }

    @Override
    public void onItemClick(View v) {
        BookVolumesItemBean bean = (BookVolumesItemBean) v.getTag();
        // The row tag must be a BookVolumesItemBean, which bindItemViewHolder sets. The second
        // argument is passed empty and the last one null.
        BookStoreFragmentManager.getInstance().openBookDetail(bean.bookId, "", bean.bookName, bean.author, bean.isKrForbid, null);
        BEvent.gaEvent("KORdetails", "KORdetails_morebooks", null, null);
    }

    @Override
    public void onLoadMore() {
        mParent.mPresenter.loadPage();
    }

    @Override
    public void onRetry() {
        mParent.mPresenter.loadPage();
    }

}
