/*
 * Posted by HomePageCallback when loading fails. It clears the loading flag first so later loads
 * can start, then hides the spinner and shows the error view if the page still exists.
 */
package app.comment;

// Runnable: home page failed
class HomePageErrorRunnable implements Runnable {

    final HomePageCallback callback;

    HomePageErrorRunnable(HomePageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.loading.set(false);
        if (callback.presenter.homeView == null || callback.presenter.getView() == null || callback.presenter.getView().isPageDestroyed()) {
            return;
        }
        callback.presenter.homeView.hideLoading();
        callback.presenter.homeView.showError();
    }
}
