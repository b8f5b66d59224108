/*
 * Handles the answer to the delete-all bookmarks dialog. On confirmation, every bookmark of this
 * comic is removed from the database, and on success the in-memory list is cleared and the empty
 * view shown.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class DeleteBookmarksDialogListener implements ListenerDialogEvent {
    final ActivityCartoonChapters chapters;

    DeleteBookmarksDialogListener(ActivityCartoonChapters a) {
        chapters = a;
    }

    @Override
    public void onEvent(int eventId, Object data, Object args, int defId) {
        // Null or false data means the dialog was not confirmed; data must be a Boolean, or the
        // cast throws.
        if (data == null || !(Boolean) data) {
            return;
        }
        long id = chapters.parseBookId(chapters.cartoonId);
        if (DBAdapter.getInstance().deleteBookMarkByBookId(id)) {
            chapters.bookmarks.clear();
            chapters.showEmptyBookmarks();
        }
        // The adapter is refreshed even when the delete fails, then with the unchanged list.
        chapters.bookmarkAdapter.setBookmarks(chapters.bookmarks);
    }
}
