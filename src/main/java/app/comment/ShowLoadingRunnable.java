/*
 * Posted by HomePageCallback.reset. It shows the home loading indicator unless the home view is
 * gone or its page is destroyed, and leaves the loading flag as it is.
 */
package app.comment;

// Runnable: show loading
class ShowLoadingRunnable implements Runnable {

    final HomePageCallback callback;

    ShowLoadingRunnable(HomePageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.homeView == null || callback.presenter.getView() == null || callback.presenter.getView().isPageDestroyed()) {
            return;
        }
        callback.presenter.homeView.showLoading();
    }
}
