/*
 * Opens the book list page through BookListAddEntrance when the "from" line is tapped. dataUrl is
 * read at click time, so any later change the activity makes to it is what gets passed.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.Entrance.BookListAddEntrance;

class DetailSourceClickListener implements View.OnClickListener {

    final DetailBindRunnable owner;

    DetailSourceClickListener(DetailBindRunnable detailBindRunnable) {
        owner = detailBindRunnable;
    }

    public void onClick(View view) {
        BookListAddEntrance.open(owner.activity, owner.activity.dataUrl);
    }
}
