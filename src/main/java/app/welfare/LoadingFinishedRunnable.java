/*
 * Shows the page's error view when its helper exists, then always calls onLoadFailed on the home
 * page.
 */
package app.welfare;

class LoadingFinishedRunnable implements Runnable {

    final WelfareHomeFragment page;

    LoadingFinishedRunnable(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.errorViewHelper != null) {
            page.errorViewHelper.showError();
        }
        page.onLoadFailed();
    }
}
