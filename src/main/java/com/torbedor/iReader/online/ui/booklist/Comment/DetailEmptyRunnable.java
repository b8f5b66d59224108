/*
 * Puts the detail screen into its empty state after a delete. The data url is replaced by a
 * marker, the header content and list are removed, the no-comment text shows, and the replenish
 * container is updated with the cleared values.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.resources.ResourceIds;

class DetailEmptyRunnable implements Runnable {
    final DetailDeleteListener callback;

    DetailEmptyRunnable(DetailDeleteListener listener) {
        callback = listener;
    }

    public void run() {
        callback.activity.dataUrl = "invalidate";
        callback.activity.bookListName = "";
        callback.activity.headLayout.removeAllViews();
        callback.activity.bookListView.setAdapter(null);
        callback.activity.bookListView.setVisibility(View.GONE);
        TextView textView = callback.activity.defaultTv;
        R.string strings = ResourceIds.stringIds;
        textView.setText(APP.getString(R.string.booklist_detail_has_no_comment));
        callback.activity.headerView.setVisibility(View.VISIBLE);
        // Runs last so update receives the "invalidate" url and empty name set at the top.
        callback.activity.replenishContainer.update(callback.activity.dataUrl, callback.activity.bookListName);
    }
}
