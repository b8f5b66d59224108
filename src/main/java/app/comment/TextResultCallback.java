/*
 * Passes a chapter-list response to the presenter's parseChapters with this page and 100, and
 * releases the presenter's loading flag on event 5 or event 0; event 0 also calls
 * setProgressVisible(true) when the view exists.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class TextResultCallback implements OnHttpsEventCacheListener {
    final BookDetailPresenter presenter;
    final int page;

    TextResultCallback(BookDetailPresenter bookDetailPresenter, int page) {
        this.presenter = bookDetailPresenter;
        this.page = page;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object result) {
        if (event != 0) {
            if (event == 5) {
                this.presenter.parseChapters((String) result, this.page, 100);
                this.presenter.loading.set(false);
            }
        } else {
            if (this.presenter.detailView != null) {
                this.presenter.detailView.setProgressVisible(true);
            }
            this.presenter.loading.set(false);
        }
    }
}
