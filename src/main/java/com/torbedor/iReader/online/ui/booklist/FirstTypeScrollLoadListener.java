/*
 * Calls resumePending(1) on every scroll callback in which the last row is visible, so repeated
 * callbacks repeat the call. An empty list also qualifies, since first 0, visible 0 and total 0
 * pass the check.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.widget.AbsListView;

class FirstTypeScrollLoadListener implements AbsListView.OnScrollListener {
    final ActivityMyBookList activity;

    FirstTypeScrollLoadListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int visibleCount, int totalCount) {
        if (i + visibleCount == totalCount) {
            activity.resumePending(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {}
}
