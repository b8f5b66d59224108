/*
 * Finishes ActivityMyBookList when the attached view is clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class MyBookListCloseClickListener implements View.OnClickListener {
    final ActivityMyBookList list;
    MyBookListCloseClickListener(ActivityMyBookList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
