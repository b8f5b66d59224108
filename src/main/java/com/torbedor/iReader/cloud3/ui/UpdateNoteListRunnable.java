/*
 * Shows fetched notes in the cloud note list, or the empty layout when there are none.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import java.util.ArrayList;

class UpdateNoteListRunnable implements Runnable {
    final ActivityMyCloudNoteList activity;
    final ArrayList notes;

    UpdateNoteListRunnable(ActivityMyCloudNoteList activity, ArrayList
                           notes) {
        this.activity = activity;
        this.notes = notes;
    }

    @Override
    public void run() {
        // A null list counts as zero notes, so the empty layout is shown instead of failing on
        // size().
        int count = notes == null ? 0 : notes.size();
        if (count == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // The notes are handed to the adapter before notifyDataSetChanged, so the redraw
            // includes them.
            activity.adapter.addItems(notes);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
