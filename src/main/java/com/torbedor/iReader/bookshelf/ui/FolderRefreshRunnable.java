/*
 * Dismisses the folder grid's popup when run, so the same action as FolderRefreshListener can be
 * posted to a handler.
 */
package com.torbedor.iReader.bookshelf.ui;

class FolderRefreshRunnable implements Runnable {

    final ViewGridFolder folder;

    FolderRefreshRunnable(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void run() {
        folder.dismissPopup();
    }
}
