/*
 * Handles the category area response for CategoryPresenter: event 5 parses the body into the
 * presenter's categoryArea and shows it, and event 0 sets the empty and retry states from
 * forceRefresh. Both paths reset loaded and release the loading flag before checking the view, so
 * a detached presenter can still load again.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class CategoryCallback implements OnHttpsEventCacheListener {
    final CategoryPresenter presenter;

    CategoryCallback(CategoryPresenter categoryPresenter) {
        this.presenter = categoryPresenter;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object obj) {
        if (event != 0) {
            if (event == 5) {
                this.presenter.loaded = false;
                if (obj != null) {
                    // A null response keeps the earlier categoryArea; a parse failure replaces it
                    // with null.
                    this.presenter.categoryArea = this.presenter.parseCategoryArea((String) obj);
                }
                this.presenter.loading.set(false);
                if (this.presenter.view == null) {
                    return;
                }
                this.presenter.view.setEmptyVisible(this.presenter.forceRefresh);
                // Receives the inverse of the first callback argument, save.
                this.presenter.view.showCategoryArea(!save, this.presenter.categoryArea);
            }
        } else {
            this.presenter.loaded = false;
            this.presenter.loading.set(false);
            if (this.presenter.view == null) {
                return;
            }
            this.presenter.view.setEmptyVisible(this.presenter.forceRefresh);
            this.presenter.view.setRetryVisible(this.presenter.forceRefresh);
        }
    }
}
