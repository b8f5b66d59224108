package com.torbedor.iReader.bookshelf.ui;

/**
 * Resets the drag state and restarts the drag if the dragged position is
 * still visible; otherwise clears dragEnabled.
 */
class FolderRefreshTask implements Runnable {

    final ViewGridFolder folder;

    FolderRefreshTask(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void run() {
        folder.resetDragState();
        // Dragging restarts only while the dragged position is still on screen; otherwise the
        // child view needed for it is gone.
        if (folder.dragPosition > folder.getLastVisiblePosition()
                || folder.dragPosition < folder.getFirstVisiblePosition()) {
            folder.dragEnabled = false;
            return;
        }
        folder.startFolderDrag(folder.lastTouchX, folder.lastTouchY);
    }
}
