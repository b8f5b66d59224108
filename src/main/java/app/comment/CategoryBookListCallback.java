/*
 * Handles responses to CategoryBookPresenter.loadPage: event 5 parses the books and appends them
 * to the view, while event 0 or an exception during parsing reports a network error. Both paths
 * clear pageLoading first, so the next loadPage can start even if delivery fails.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import java.util.List;

class CategoryBookListCallback implements OnHttpsEventCacheListener {
    final CategoryBookPresenter presenter;

    CategoryBookListCallback(CategoryBookPresenter categoryBookPresenter) {
        this.presenter = categoryBookPresenter;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object result) {
        if (event != 0) {
            if (event == 5) {
                this.presenter.pageLoading.set(false);
                if (this.presenter.view != null) {
                    this.presenter.view.setRefreshing(true);
                }
                List list;
                try {
                    list = this.presenter.parseBooks((String) result);
                } catch (Exception unused) {
                    // Passing true marks this as a page load, so onLoadFailed leaves the refresh
                    // indicator alone.
                    this.presenter.onLoadFailed(true);
                    return;
                }
                this.presenter.deliverBooks(true, list);
            }
        } else {
            this.presenter.pageLoading.set(false);
            if (this.presenter.view != null) {
                this.presenter.view.setRefreshing(false);
            }
            this.presenter.onLoadFailed(true);
        }
    }
}
