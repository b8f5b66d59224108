/*
 * Handles the reply to the book-detail request made for a trial-read link. Event 0, a null reply,
 * and a reply that fails to parse each show a load-error toast and hide the progress dialog. A
 * parsed reply starts downloading bookId under the parsed name and type. Other event codes are
 * ignored.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

final class BookDetailListener implements OnHttpsEventListener {
    final String bookId;

    BookDetailListener(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void onHttpEvent(int event, Object data) {
        switch (event) {
            case 0:
                APP.showToast(R.string.chapter_page_load_error);
                APP.hideProgressDialog();
                break;
            case 5:
                // Each failure path hides the dialog that requestBookDetail opened; the download
                // path does not hide it here.
                if (data == null) {
                    APP.showToast(R.string.chapter_page_load_error);
                    APP.hideProgressDialog();
                    return;
                }
                String responseText = (String) data;
                BookDetailBean bookDetailBean = UrlRouter.parseBookDetail(responseText);
                if (bookDetailBean == null) {
                    APP.showToast(R.string.chapter_page_load_error);
                    APP.hideProgressDialog();
                    return;
                }
                BookStoreDownloader downloader = BookStoreDownloader.getInstance();
                downloader.downloadBook(bookId,
                        bookDetailBean.mFullName, bookDetailBean.mType, 0);
                break;
        }
    }
}
