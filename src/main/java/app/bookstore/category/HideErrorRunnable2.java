/*
 * Hides the page's error view, if it exists, as the step ShowListRunnable posts after showing the
 * list.
 */
package app.bookstore.category;

import android.view.View;

class HideErrorRunnable2 implements Runnable {
    final ShowListRunnable showList;

    HideErrorRunnable2(ShowListRunnable showList) {
        this.showList = showList;
    }

    @Override
    public void run() {
        if (showList.page.errorView != null) {
            showList.page.errorView.setVisibility(View.GONE);
        }
    }
}
