/*
 * Footer click handler that puts the "more" list into loading state and then asks the activity to
 * load if a load is pending.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class BookListChannelMoreLoadingListener implements View.OnClickListener {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMoreLoadingListener(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onClick(View v) {
        // The footer stays disabled until the error runnable re-enables it, so repeated taps do
        // nothing meanwhile.
        moreActivity.footerView.setEnabled(false);
        moreActivity.footerProgress.setVisibility(View.VISIBLE);
        moreActivity.footerText
                .setText(moreActivity.getResources().getString(R.string.dealing_tip));
        moreActivity.isLoading = true;
        moreActivity.reloadIfPending();
    }
}
