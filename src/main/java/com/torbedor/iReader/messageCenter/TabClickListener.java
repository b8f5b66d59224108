/*
 * Handles a retry click on a tab's error text: it hides that tab's error view, puts its adapter
 * into the loading state and asks NoticeLoader for that tab's notices again.
 */
package com.torbedor.iReader.messageCenter;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    TabClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is matched by identity, so only the two error TextViews react, and only after
        // their stubs have been inflated.
        if (v == activity.userErrorText) {
            activity.userErrorView.setVisibility(View.GONE);
            activity.userAdapter.showLoading();
            activity.messageLoader.loadUserNotices();
        } else if (v == activity.systemErrorText) {
            activity.systemErrorView.setVisibility(View.GONE);
            activity.systemAdapter.showLoading();
            activity.messageLoader.loadSystemNotices();
        }
    }
}
