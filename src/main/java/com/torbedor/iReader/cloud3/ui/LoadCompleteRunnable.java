/*
 * Applies loaded shelf data after a CloudLoadDataRunnable finishes, hiding the loading indicator
 * and choosing which empty view, if any, to show.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;
import android.view.View;

import cloud.dalvetec.BookshelfManager;

import java.util.List;

class LoadCompleteRunnable implements Runnable {
    final CloudLoadDataRunnable owner;
    final AlreBexBaseAdapter adapter;
    final Cursor cursor;
    final List items;

    LoadCompleteRunnable(CloudLoadDataRunnable owner, AlreBexBaseAdapter
                         adapter, Cursor cursor, List items) {
        this.owner = owner;
        this.adapter = adapter;
        this.cursor = cursor;
        this.items = items;
    }

    @Override
    public void run() {
        // Skips every view update once the activity is finishing.
        if (owner.cloud.isFinishing()) {
            return;
        }
        owner.cloud.hideLoading();
        if (owner.showProgress) {
            // Only when showProgress is set are the new cursor and items swapped in; otherwise
            // both are unused and the adapter just redraws its current data.
            adapter.swapData(cursor, items);
            if (items == null || items.isEmpty()) {
                // For type 2 an empty result shows the general empty view only when the bookshelf
                // holds no books; with one or more books noShelfView is shown instead.
                if (owner.type == 2) {
                    if (BookshelfManager.getInstance().countBooks() < 1) {
                        owner.cloud.showEmpty();
                    } else {
                        owner.cloud.noShelfView.setVisibility(View.VISIBLE);
                    }
                } else {
                    owner.cloud.showEmpty();
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
