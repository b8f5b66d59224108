/*
 * Receives HttpCacheHandler events for SubjectInfoPresenter and posts the matching runnable onto
 * the presenter's handler. State 0 leads to SubjectErrorRunnable; state 5 passes the response
 * string and cache flag to SubjectSuccessRunnable. Events with a null payload or a detached view
 * are dropped.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

class SubjectCacheListener implements OnHttpsEventCacheListener {
    final SubjectInfoPresenter presenter;

    SubjectCacheListener(SubjectInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpEvent(boolean fromCache, int code, Object obj) {
        switch (code) {
            case 0:
                if (obj == null || !presenter.isViewAttached()) return;
                presenter.handler.post(new SubjectErrorRunnable(this));
                break;
            case 5:
                if (obj == null || !presenter.isViewAttached()) return;
                String res = (String) obj;
                presenter.handler.post(new SubjectSuccessRunnable(this, res, fromCache));
                break;
        }
    }
}
