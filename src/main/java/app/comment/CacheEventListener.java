/*
 * Routes HTTP cache events to a CommentPresenter. Event 0 ends loading and reports the loaded page
 * to the view. Event 5 hands a string payload to the comment parser. Both cases return early once
 * the view is detached.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class CacheEventListener implements OnHttpsEventCacheListener {
    final CommentPresenter loader;

    CacheEventListener(CommentPresenter l) {
        loader = l;
    }

    @Override
    public void onHttpEvent(boolean hasCache, int eventType, Object data) {
        switch (eventType) {
            case 0:
                if (!loader.isViewAttached()) return;
                loader.loading = false;
                loader.view.onLoadEnd(loader.page);
                break;
            case 5:
                if (!loader.isViewAttached()) return;
                if (data == null) return;
                // A non-null payload that is not a String throws ClassCastException here.
                String json = (String) data;
                loader.parseComments(json);
                break;
            default:
                break;

        }
    }
}
