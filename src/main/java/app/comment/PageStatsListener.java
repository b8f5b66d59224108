/*
 * Reports page start and end analytics for the book details contents page as the window opens and
 * closes; the int argument of both callbacks is ignored.
 */
package app.comment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class PageStatsListener implements ListenerWindowStatus {
    final BookDetailPresenter presenter;

    PageStatsListener(BookDetailPresenter bookDetailPresenter) {
        this.presenter = bookDetailPresenter;
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onClosed(int i) {
        BEvent.umOnPageEnd("store_bookdetails_contents_page");
    }

    @Override // com.torbedor.iReader.ui.window.ListenerWindowStatus
    public void onOpened(int i) {
        BEvent.umOnPageStart("store_bookdetails_contents_page");
    }
}
