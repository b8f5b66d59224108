/*
 * Opens the note list for a selected book by starting ActivityBookNoteList for a result with
 * request code 5, passing the book id as "BookUuid", and uses the push-left slide animation.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import cloudbean.BookItem2;

class AlreBexOpenListener implements ActivityCloud.AlreBexCallback {

    final ActivityCloud cloud;

    AlreBexOpenListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void onBookSelected(BookItem2 bookItem2) {
        // needRefresh is cleared before the screen starts, so later selections do nothing until
        // the activity sets it again.
        if (cloud.needRefresh) {
            Intent intent = new Intent(cloud, ActivityBookNoteList.class);
            intent.putExtra("BookUuid", bookItem2.bookId);
            cloud.needRefresh = false;
            cloud.startActivityForResult(intent, 5);
            Util.overridePendingTransition(cloud, R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }
}
