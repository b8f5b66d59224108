/*
 * Opens the export menu for the activity's current book note data when the attached view is
 * clicked.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class BookNoteClickListener implements View.OnClickListener {
    final ActivityBookNoteList activity;

    BookNoteClickListener(ActivityBookNoteList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExportMenu(activity.bookNoteData);
    }
}
