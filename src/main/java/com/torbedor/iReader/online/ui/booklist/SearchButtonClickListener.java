/*
 * Starts a search through the frame's static search helper, using the input's current text without
 * trimming it.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final BookListSearchBookFrameLayout frame;

    SearchButtonClickListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        BookListSearchBookFrameLayout.search(frame, frame.inputView.getText().toString());
    }
}
