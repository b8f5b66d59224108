/*
 * Opens a book's detail page on click, then logs an analytics event.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;

class BookClickListener implements View.OnClickListener {
    final BookDetailAdapter detail;

    BookClickListener(BookDetailAdapter detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold the BookDetailBean. The cover URL is mapped to its
        // local download path before the detail page is opened with the book's fields and the
        // clicked view.
        BookDetailBean book = (BookDetailBean)view.getTag();
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
        BookStoreFragmentManager.getInstance().openBookDetail(
                book.mId, coverPath, book.mName, book.mAuthor, book.mIsKrForbid, view);
        BEvent.gaEvent("KORdetails", "KORdetails_clickbooks", null, null);
    }
}
