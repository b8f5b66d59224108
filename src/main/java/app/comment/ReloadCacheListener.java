/*
 * Handles cache and HTTP events while CommentPresenter reloads comments for its commentId. Event 5
 * passes the string payload to handleCachedComments and then clears owner.loading; event 0 clears
 * loading and reports a failure for page 0. When the view is detached it returns before clearing
 * loading.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class ReloadCacheListener implements OnHttpsEventCacheListener {
    final CommentPresenter owner;

    ReloadCacheListener(CommentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(boolean isCache, int event, Object obj) {
        switch (event) {
            case 5:
            {
                if (!owner.isViewAttached()) {
                    return;
                }
                String cache = (String) obj;
                owner.handleCachedComments(owner.commentId, cache);
                owner.loading = false;
                break;
            }
            case 0:
                if (!owner.isViewAttached()) {
                    return;
                }
                owner.loading = false;
                owner.view10.onLoadFailed(0);
                break;
        }
    }
}
