/*
 * Starts loading list type 2 from the footer button. The footer is disabled so further taps are
 * ignored, the loading view and the dealing_tip text are shown, and myPending is set before
 * resumePending(2) is called.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class ManageButtonClickListener implements View.OnClickListener {
    final ActivityMyBookList activity;

    ManageButtonClickListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.myFooterView.setEnabled(false);
        activity.myLoadingView.setVisibility(View.VISIBLE);
        activity.myFooterText.setText(activity.getResources().getString(R.string.dealing_tip));
        activity.myPending = true;
        activity.resumePending(2);
    }
}
