/*
 * Forwards cache and HTTP events for one page of a CommentPresenter load. Event 5 passes the
 * string payload, the cache key and the page to handleCachedChapters; event 0 reports onLoadFailed
 * for that page. Both return early when the view is detached, and other event codes are ignored.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class PageCacheListener implements OnHttpsEventCacheListener {
    final CommentPresenter owner;
    final int page;
    final String cacheKey;

    PageCacheListener(CommentPresenter owner, int page, String cacheKey) {
        this.owner = owner;
        this.page = page;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onHttpEvent(boolean isCache, int event, Object obj) {
        switch (event) {
            case 5:
            {
                if (!owner.isViewAttached()) {
                    return;
                }
                // The payload is cast to String, so any other type throws ClassCastException.
                String cache = (String) obj;
                owner.handleCachedChapters(cacheKey, page, cache);
                break;
            }
            case 0:
                if (!owner.isViewAttached()) {
                    return;
                }
                owner.view10.onLoadFailed(page);
                break;
        }
    }
}
