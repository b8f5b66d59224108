/*
 * Repeats the last search by passing the frame's stored keyword and searchType back to the static
 * doSearch helper.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class RetrySearchClickListener implements View.OnClickListener {
    final BookListSearchBookFrameLayout frame;

    RetrySearchClickListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        BookListSearchBookFrameLayout.doSearch(frame, frame.keyword, frame.searchType);
    }
}
