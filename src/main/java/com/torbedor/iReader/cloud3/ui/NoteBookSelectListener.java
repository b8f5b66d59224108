/*
 * Passes a notebook tapped in the cloud notebook adapter to the note-list activity, which opens
 * it.
 */
package com.torbedor.iReader.cloud3.ui;

import cloudmodel.NoteBook;

class NoteBookSelectListener implements
        CloudNoteBookAdapter.ItemClickListener {
    final ActivityMyCloudNoteList activity;

    NoteBookSelectListener(ActivityMyCloudNoteList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(NoteBook info) {
        activity.openNoteBook(info);
    }
}
