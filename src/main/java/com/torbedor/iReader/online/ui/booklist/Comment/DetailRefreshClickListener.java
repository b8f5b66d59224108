/*
 * Click handler that asks ActivityCommentDetail to load its next page; its body is the same as
 * DetailReloadClickListener's.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final ActivityCommentDetail activity;

    DetailRefreshClickListener(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    public void onClick(View view) {
        activity.loadNextPage();
    }
}
