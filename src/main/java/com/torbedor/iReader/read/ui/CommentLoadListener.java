/*
 * Hides the progress dialog once the comment popup data arrives. Only when the load reports
 * failure does it open the comment detail screen for the book.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCommentDetail;
import com.torbedor.iReader.nativeBookStore.model.CommendBook;
import com.torbedor.iReader.widget.ActivityDialog;

import java.util.ArrayList;

class CommentLoadListener implements ActivityDialog.OnPopupDataListener {
    final Activity_BookBrowser_TXT activity;

    CommentLoadListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, ArrayList<CommendBook> arrayList) {
        APP.hideProgressDialog();
        if (!isSuccess) {
            Intent i = new Intent(this.activity, ActivityCommentDetail.class);
            // The numeric book id is converted to text, so the receiving screen reads topicId as a
            // string.
            i.putExtra("topicId", String.valueOf(this.activity.book.getBookItem().mBookID));
            this.activity.startActivity(i);
        }
    }
}
