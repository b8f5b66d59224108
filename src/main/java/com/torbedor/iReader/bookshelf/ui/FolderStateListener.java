/*
 * Reacts to drag animation phases inside a folder grid. State 1 turns folder animation off, and
 * state 2 turns it back on and then acts on the event code; any other state is ignored. Codes 22
 * and 23 stop auto-scrolling, write -100 back into the adapter so that getView no longer hides any
 * position, and post the delayed folder show.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import v9.IntValueHolder;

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
        switch (animState) {
            case 1:
                folder.animationEnabled = false;
                break;

            case 2:
                folder.animationEnabled = true;
                switch (eventType) {
                    case 21:
                        // Code 21 clears the recovering flag before the long-click notification.
                        folder.dragView.isRecovering = false;
                        folder.notifyLongClick();
                        return;

                    case 22:
                        folder.stopAutoScroll();
                        // The cast needs the folder's adapter to implement IntValueHolder, as
                        // BookFolderAdapter does; a null adapter is skipped.
                        folder.bookShelfHelper = (IntValueHolder) folder.getAdapter();
                        if (folder.bookShelfHelper != null) {
                            folder.bookShelfHelper.setValue(-100);
                        }
                        // Code 22 also makes the already drawn dragged child visible directly,
                        // because the -100 reset takes effect only when the grid binds that cell
                        // again.
                        BookImageFolderView draggedView = (BookImageFolderView) folder
                                .getChildAt(folder.dragPosition - folder.getFirstVisiblePosition());
                        if (draggedView != null) {
                            draggedView.setVisibility(View.VISIBLE);
                        }
                        folder.postDelayedShowFolder();
                        return;

                    case 23:
                        folder.stopAutoScroll();
                        folder.bookShelfHelper = (IntValueHolder) folder.getAdapter();
                        if (folder.bookShelfHelper != null) {
                            folder.bookShelfHelper.setValue(-100);
                        }
                        folder.postDelayedShowFolder();
                        return;

                    default:
                        return;
                }
        }
    }
}
