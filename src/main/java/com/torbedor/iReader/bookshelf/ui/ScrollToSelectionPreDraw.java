/*
 * Once, before the next frame, clamps the shelf's previousPosition into the visible range. It then
 * animates items from previousPosition to the given position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class ScrollToSelectionPreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final ViewGridBookShelf shelf;

    final int position;

    final ViewTreeObserver observer;

    ScrollToSelectionPreDraw(ViewGridBookShelf shelf, ViewTreeObserver observer, int position)
    {
        this.shelf = shelf;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw()
    {
        observer.removeOnPreDrawListener(this);
        // For example, previousPosition 30 with visible range 10 to 25 becomes 25. The clamped
        // value is stored back on the shelf.
        if (shelf.previousPosition > shelf.getLastVisiblePosition())
            shelf.previousPosition = shelf.getLastVisiblePosition();
        else if (shelf.previousPosition < shelf.getFirstVisiblePosition())
            shelf.previousPosition = shelf.getFirstVisiblePosition();
        shelf.animateItemsShift(shelf.previousPosition, position);
        return true;
    }
}
