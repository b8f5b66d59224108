/*
 * Posted by ListLoadCallback.setTitle when a list load fails. It clears loadingFlag, then, if the
 * view is attached, shows either the redirect page for a recognised code or the empty view.
 */
package app.comment;

import util.StringUtils;

// Runnable: list fail
class ListFailRunnable implements Runnable {

    final ListLoadCallback callback;
    final String message;

    ListFailRunnable(ListLoadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.presenter.loadingFlag = false;
        if (!callback.presenter.isViewAttached()) {
            return;
        }
        // A null or unknown message gives a null redirect and falls through to the empty view.
        String redirect = callback.presenter.getRedirectUrl(message);
        if (StringUtils.isEmpty(redirect)) {
            callback.presenter.listView.showEmptyView();
        } else {
            callback.presenter.listView.showMessage(redirect);
        }
    }
}
