/*
 * Click handler for reloading data: it calls loadNextPage on the detail activity, the same call
 * DetailRefreshClickListener makes.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

/**
 * 加载数据点击
 */

class DetailReloadClickListener implements View.OnClickListener {
    final ActivityCommentDetail activity;

    DetailReloadClickListener(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    public void onClick(View view) {
        activity.loadNextPage();
    }
}
