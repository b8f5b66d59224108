/*
 * Starts loading the next page of the collect list when its footer is clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class LoadMoreClickListener implements View.OnClickListener {
    final ActivityMyBookList list;
    LoadMoreClickListener(ActivityMyBookList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The footer is disabled and collectPending is set before resumePending(1), so repeated
        // clicks cannot start another load until a result runnable enables the footer again.
        list.findFooterView.setEnabled(false);
        list.findLoadingView.setVisibility(View.VISIBLE);
        list.findFooterText.setText(list.getResources().getString(R.string.dealing_tip));
        list.collectPending = true;
        list.resumePending(1);
    }
}
