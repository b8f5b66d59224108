/*
 * Dispatches folder drag events by action code.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

/**
 * Routes touch events to folder drag-drop or animation-back handlers.
 */
class FolderTouchListener implements ShelfCallbacks.DragFolderListener {

    final ViewGridFolder folder;

    FolderTouchListener(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void onDragFolder(int action, MotionEvent motionEvent) {
        // Action 1 passes the MotionEvent to handleDragRelease, action 2 calls animateDragBack
        // without it, and any other code does nothing.
        switch (action) {
            case 1:
                folder.handleDragRelease(motionEvent);
                break;
            case 2:
                folder.animateDragBack();
                break;
        }
    }
}
