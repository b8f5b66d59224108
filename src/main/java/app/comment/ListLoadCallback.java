/*
 * Passes HomePageLoader's callbacks for BaseStorePresenter onto its handler. reset posts
 * ListStartRunnable and accept posts ListSuccessRunnable. setTitle carries a failure message to
 * ListFailRunnable.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import app.bookstore.util.ValueSink;

import java.util.List;

class ListLoadCallback extends ValueSink<List<BaseStoreItemBean>> {

    final BaseStorePresenter presenter;

    ListLoadCallback(BaseStorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reset() {
        presenter.handler.post(new ListStartRunnable(this));
    }

    @Override
    public void accept(final List<BaseStoreItemBean> data, final boolean fromCache) {
        // The scan runs on the calling thread before posting; any item with style "comment" sets
        // it, and a null list leaves it false.
        boolean hasContent = false;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if ("comment".equals(data.get(i).mStyle)) {
                    hasContent = true;
                    break;
                }
            }
        }

        final boolean needBottom = hasContent;
        // The boolean named fromCache becomes ListSuccessRunnable's refresh argument.
        presenter.handler.post(new ListSuccessRunnable(this, data, fromCache, needBottom));
    }

    @Override
    public void setTitle(final String redirectMsg) {
        presenter.handler.post(new ListFailRunnable(this, redirectMsg));
    }
}
