/*
 * Receives list events from the category book adapter. A tapped book opens its detail page and
 * sends analytics events, while load-start and retry both ask the fragment for the next page.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import store.ui.BookListAdapter;

class BookItemCallback implements BookListAdapter.LoadMoreListener {
    final CategoryDetailFragment fragment;

    BookItemCallback(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view) {
        // The row view's tag must be the BookItemBean bound to it; a missing tag or another type
        // throws here, before anything opens.
        BookItemBean itemBean = (BookItemBean) view.getTag();
        String bookId = String.valueOf(itemBean.getBookId());
        String coverUrl = itemBean.getCoverUrl();
        String bookName = itemBean.getBookName();
        String author = itemBean.getAuthor();
        boolean isV = itemBean.isKrForbid();

        // The previous-page label carries the current category id: id 12 gives
        // "pp:categorylist_pt:pt_pi:12".
        String prePageName = "pp:categorylist_pt:pt_pi:" + fragment.categoryId;
        BookStoreFragmentManager.getInstance().openBookDetailWithPrePage(bookId, coverUrl, bookName, author, isV, prePageName, view);
        // Failures while building or sending these two events are swallowed so they cannot stop
        // the click; the event after this block is sent outside it.
        try {
            BEvent.umEvent("category_operation",
                    UmengParams.buildParams(
                            "operation", "click_book",
                            "book_id", String.valueOf(bookId),
                            "book_name", itemBean.getBookName(),
                            "category_id", String.valueOf(fragment.categoryId),
                            "category_name", fragment.titleName
                    ));

            BEvent.gaEvent("NativeStoreActivity", "class2", "class2_list_" + itemBean.getBookId(), null);
        } catch (Exception e) {

        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_class_" + bookId, null);
    }

    @Override
    public void onLoadStart() {
        fragment.loadNextPage();
    }

    @Override
    public void onRetry() {
        // Retry first clears the adapter's loading flag, then requests the same next page a load
        // start would.
        if (fragment.bookAdapter != null) {
            fragment.bookAdapter.setLoading(false);
        }
        fragment.loadNextPage();
    }
}
