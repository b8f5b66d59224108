/*
 * Runs when the folder's drag view detaches: it resets the drag view's mode, drops the popup and
 * drag view references, and returns the grid listener to normal edit mode.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * Called when the folder drag view is detached.
 * Cleans up references and notifies the grid listener.
 */
class FolderDragEndListener implements BookDragView.ViewStateListener {

    final ViewGridFolder folder;

    FolderDragEndListener(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void onDetached() {
        if (folder.dragView != null) {
            folder.dragView.setmMode(0);
        }
        // Both references are cleared, so later checks of folder.dragView, such as those in
        // FolderAutoScrollTask, treat the drag as over.
        folder.popupWindow = null;
        folder.dragView = null;

        if (folder.gridListener != null) {
            // The child index is the adapter position minus the first visible position; a position
            // scrolled off screen yields a null target.
            BookImageFolderView target = (BookImageFolderView) folder
                    .getChildAt(folder.dragPosition - folder.getFirstVisiblePosition());
            folder.gridListener.enterEditMode(ShelfState.ShelfView.EditMode.Edit_Normal, target, null);
        }
    }
}
