package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * Before the next draw, stores the drag position and shifts the items
 * between the last visible position and it.
 */
class ScrollToPositionOnPreDraw implements ViewTreeObserver.OnPreDrawListener {

    final ViewGridBookShelf shelf;
    final ViewTreeObserver observer;
    final int position;

    ScrollToPositionOnPreDraw(ViewGridBookShelf viewGridBookShelf,
            ViewTreeObserver viewTreeObserver, int targetPosition) {
        shelf = viewGridBookShelf;
        observer = viewTreeObserver;
        position = targetPosition;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the shift runs only once, on the first draw after registration.
        observer.removeOnPreDrawListener(this);
        shelf.dragPosition = position;
        int lastPos = shelf.getLastVisiblePosition();
        // When the last item is visible, the start steps back one, so it is not the last item
        // itself.
        if (lastPos == shelf.getAdapter().getCount() - 1) {
            lastPos--;
        }
        // Clamped to 0 so an empty or one-item grid never starts the shift at a negative position.
        shelf.animateItemsShift(Math.max(0, lastPos), shelf.dragPosition);
        return true;
    }
}
