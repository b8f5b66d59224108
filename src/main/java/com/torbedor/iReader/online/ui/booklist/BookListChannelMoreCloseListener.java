/*
 * Click handler that closes the "more" channel screen by finishing its activity, whichever view
 * was clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class BookListChannelMoreCloseListener implements View.OnClickListener {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMoreCloseListener(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onClick(View v) {
        moreActivity.finish();
    }
}
