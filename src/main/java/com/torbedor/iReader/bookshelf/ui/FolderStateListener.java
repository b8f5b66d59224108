package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Handles drag animation state changes inside the folder grid.
 */
class FolderStateListener implements ShelfCallbacks.DragAnimationListener {

    final ViewGridFolder folder;

    FolderStateListener(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void onDragAnimation(int animState, int eventType, int coord) {
        // State 1 disables animation; state 2 re-enables it and then acts on the event type.
        switch (animState) {
            case 1:
                folder.animationEnabled = false;
                break;

            case 2:
                folder.animationEnabled = true;
                switch (eventType) {
                    case 21:
                        // Event 21 assumes dragView is non-null here.
                        folder.dragView.isRecovering = false;
                        folder.notifyLongClick();
                        return;

                    case 22:
                        folder.stopAutoScroll();
                        folder.shelfHelper = (ShelfCallbacks.FolderGridAdapter) folder.getAdapter();
                        if (folder.shelfHelper != null) {
                            // -100 matches the adapter's "no selection" value, so no item stays
                            // hidden.
                            folder.shelfHelper.setSelectedPosition(-100);
                        }
                        BookImageFolderView draggedView = (BookImageFolderView) folder
                                .getChildAt(folder.dragPosition - folder.getFirstVisiblePosition());
                        if (draggedView != null) {
                            // Event 22 also makes the dragged child visible again; event 23 skips
                            // that.
                            draggedView.setVisibility(View.VISIBLE);
                        }
                        folder.postDelayedShowFolder();
                        return;

                    case 23:
                        folder.stopAutoScroll();
                        folder.shelfHelper = (ShelfCallbacks.FolderGridAdapter) folder.getAdapter();
                        if (folder.shelfHelper != null) {
                            folder.shelfHelper.setSelectedPosition(-100);
                        }
                        folder.postDelayedShowFolder();
                        return;

                    default:
                        return;
                }
        }
    }
}
