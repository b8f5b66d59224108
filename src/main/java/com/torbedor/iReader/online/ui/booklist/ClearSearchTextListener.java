/*
 * On click, clears the frame's search input by setting its text to an empty string.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ClearSearchTextListener implements View.OnClickListener {
    final BookListSearchBookFrameLayout frame;

    ClearSearchTextListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        frame.inputView.setText("");
    }
}
