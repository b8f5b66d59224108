/*
 * Runs on the activity's handler after a failed page request. It returns the load-more footer to
 * an idle state that shows an error text.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class BookListChannelMoreErrorRunnable implements Runnable {

    final BookListChannelMoreHttpListener holder;

    BookListChannelMoreErrorRunnable(BookListChannelMoreHttpListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Re-enabling the footer makes it tappable again after the loading listener disabled it.
        holder.moreActivity.footerView.setEnabled(true);
        holder.moreActivity.isLoading = false;
        holder.moreActivity.footerProgress.setVisibility(View.GONE);
        holder.moreActivity.footerText.setText(holder.moreActivity.getResources().getString(
                R.string.cloud_note_error));
    }

}
