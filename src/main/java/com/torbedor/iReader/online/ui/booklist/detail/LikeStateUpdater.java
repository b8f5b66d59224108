/*
 * Posted from LikeResponseListener2 to show the liked state on the UI thread. It switches the like
 * view to its pressed icon and displays the already incremented count.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * {@link LikeResponseListener2} 中更新点赞 UI 任务
 */
class LikeStateUpdater implements Runnable {
    final LikeResponseListener2 owner;

    LikeStateUpdater(LikeResponseListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Uses the same pressed drawable DetailDataBinder applies when canLike is not "true", so
        // both paths look the same.
        owner.detail.setTopDrawable(owner.detail.descriptionTv, R.drawable.booklist_like_press);
        owner.detail.descriptionTv.setText(APP.getString(R.string.booklist_detail_dolike) + " " + owner.detail.detailData.likeCount);
    }
}
