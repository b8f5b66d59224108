package com.torbedor.iReader.bookshelf.ui;

/**
 * Dismisses the folder's popup when the folder is recycled.
 */
class FolderRefreshListener implements ShelfCallbacks.RecycleFolderListener {

    final ViewGridFolder folder;

    FolderRefreshListener(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void onRecycleFolder() {
        // Recycling the folder closes its popup so it is not left over a recycled view.
        folder.dismissPopup();
    }
}
