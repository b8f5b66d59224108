package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Hides the child view at the drag position.
 * Posted to the application handler once the drag view is shown.
 */
class FolderHideChildRunnable implements Runnable {

    final FolderDragHideListener owner;

    FolderHideChildRunnable(FolderDragHideListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Child index is the adapter position minus the first visible one; off-screen positions
        // yield null and are skipped.
        BookImageFolderView child = (BookImageFolderView) owner.folder
                .getChildAt(owner.folder.dragPosition - owner.folder.getFirstVisiblePosition());
        if (child != null) {
            child.setVisibility(View.INVISIBLE);
        }
    }
}
