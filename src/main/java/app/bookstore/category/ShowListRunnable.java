/*
 * Stops the refresh spinner and shows the list, then posts the hiding of the error view as a
 * separate later step.
 */
package app.bookstore.category;

import android.view.View;

class ShowListRunnable implements Runnable {
    final BaseStoryListFragment page;

    ShowListRunnable(BaseStoryListFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refreshLayout.setRefreshing(false);
        page.recyclerView.setVisibility(View.VISIBLE);
        page.handler.post(new HideErrorRunnable2(ShowListRunnable.this));
    }
}
