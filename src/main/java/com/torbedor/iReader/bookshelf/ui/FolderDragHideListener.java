package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Listens for book-drag-view visibility changes; hides the original
 * child at the dragged position once the view is shown.
 */
class FolderDragHideListener implements ShelfCallbacks.DragViewVisibleListener {

    final ViewGridFolder folder;

    FolderDragHideListener(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void onVisibleChanged(int visibleState) {
        // Acts only on state 1, and only once: the listener unregisters itself before posting.
        if (visibleState != 1) {
            return;
        }
        if (folder.dragView == null || !folder.dragView.isShown()) {
            return;
        }
        folder.dragView.setmIBookDragViewVisibleListener(null);
        // Hiding is posted rather than done inline, so it runs on a later pass of the handler.
        IreaderApplication.getInstance().getHandler().post(new FolderHideChildRunnable(this));
    }
}
