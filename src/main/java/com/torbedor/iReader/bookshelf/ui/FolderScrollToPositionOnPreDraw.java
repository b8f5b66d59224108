package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * Before the next draw, clamps the start position to the visible range and
 * shifts the items from it to the target position.
 */
class FolderScrollToPositionOnPreDraw implements ViewTreeObserver.OnPreDrawListener {

    final ViewGridFolder folder;
    final ViewTreeObserver observer;
    final int position;

    FolderScrollToPositionOnPreDraw(ViewGridFolder viewGridFolder,
            ViewTreeObserver viewTreeObserver, int targetPosition) {
        folder = viewGridFolder;
        observer = viewTreeObserver;
        position = targetPosition;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the shift runs only once.
        observer.removeOnPreDrawListener(this);
        // startPosition is pulled into the visible range, since only visible children can be
        // animated.
        if (folder.startPosition > folder.getLastVisiblePosition()) {
            folder.startPosition = folder.getLastVisiblePosition();
        } else if (folder.startPosition < folder.getFirstVisiblePosition()) {
            folder.startPosition = folder.getFirstVisiblePosition();
        }
        folder.animateItemsShift(folder.startPosition, position);
        return true;
    }
}
