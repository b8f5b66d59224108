/*
 * Handles the result of a book list load for ActivityCloud. On success it saves any returned books
 * through BookshelfManager. Then, unless the activity is finishing, it posts an update to the
 * activity's handler carrying the stored book count. On error it posts a failure update with that
 * same count.
 */
package com.torbedor.iReader.cloud3.ui;

import java.util.List;

import cloudbean.BookItem2;
import cloudbean.BookListCallback;
import cloud.dalvetec.BookshelfManager;

class AlreBexListCallback implements BookListCallback<BookItem2> {

    final ActivityCloud cloud;

    AlreBexListCallback(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }

    @Override
    public void onLoaded(int firstBookPos, List<BookItem2> list, int i2, int i3) {
        if (list != null && list.size() > 0) {
            BookshelfManager.getInstance().saveBooks(list);
        }

        // A finishing activity gets no UI work, although books from a successful load are still
        // saved before this check.
        if (cloud.isFinishing()) {
            return;
        }
        final int days = BookshelfManager.getInstance().countBooks();
        cloud.mHandler.post(new CloudListUpdateRunnable(this, days));
    }

    @Override
    public void onLoadError(String s) {
        if (cloud.isFinishing()) {
            return;
        }
        final int days = BookshelfManager.getInstance().countBooks();
        cloud.mHandler.post(new CloudUpdateFailRunnable(this, days));
    }
}
