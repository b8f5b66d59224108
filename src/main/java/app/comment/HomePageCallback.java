/*
 * Receives home page loader events for HomePresenter and reposts each one onto the presenter's
 * handler, so presenter state and homeView change on that handler's thread. reset shows loading
 * and accept applies the new HomePageBean. setTitle serves as the failure signal and shows the
 * error state; its text is ignored.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;

import app.bookstore.util.ValueSink;

class HomePageCallback extends ValueSink<HomePageBean> {

    final HomePresenter presenter;

    HomePageCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reset() {
        presenter.handler.post(new ShowLoadingRunnable(HomePageCallback.this));
    }

    @Override
    public void accept(final HomePageBean data, boolean success) {
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                applyHomePage(data);
            }
        });
    }

    private void applyHomePage(HomePageBean data) {
        // Cleared before the guard, so a destroyed page does not block the next loadHomePage.
        presenter.loading.set(false);
        if (presenter.homeView == null || presenter.getView() == null || presenter.getView().isPageDestroyed()) {
            return;
        }
        // 网络数据源结果一致则不刷新
        if (presenter.homePage != null && presenter.homePage.getChannels() != null &&
                presenter.homePage.getChannels().equals(data.getChannels())) {
            // List.equals compares element by element, so an unchanged channel list only hides the
            // spinner and keeps the current page.
            presenter.homeView.hideLoading();
            return;
        }
        presenter.homePage = data;
        presenter.homeView.onHomePageLoaded(data);
        presenter.homeView.hideLoading();
    }

    @Override
    public void setTitle(String title) {
        presenter.handler.post(new HomePageErrorRunnable(HomePageCallback.this));
    }
}
