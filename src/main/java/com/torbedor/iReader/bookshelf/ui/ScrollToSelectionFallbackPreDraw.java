/*
 * Once, before the next frame, clamps the shelf's previousPosition into the visible range. It then
 * animates items between previousPosition and the given position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class ScrollToSelectionFallbackPreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final ViewGridBookShelf shelf;

    final int position;

    final ViewTreeObserver observer;

    ScrollToSelectionFallbackPreDraw(ViewGridBookShelf shelf, ViewTreeObserver observer, int position)
    {
        this.shelf = shelf;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw()
    {
        observer.removeOnPreDrawListener(this);

        // The clamped value is written back to the shared field, so later readers see it too.
        if (shelf.previousPosition > shelf.getLastVisiblePosition())
            shelf.previousPosition = shelf.getLastVisiblePosition();
        else if (shelf.previousPosition < shelf.getFirstVisiblePosition())
            shelf.previousPosition = shelf.getFirstVisiblePosition();
        // If previousPosition equals INVALID_POSITION after clamping, the animation runs instead
        // from the given position to one before the last visible position.
        if (shelf.previousPosition == AbsViewGridBookShelf.INVALID_POSITION)
        {
            shelf.animateItemsShift(position, shelf.getLastVisiblePosition() - 1);
        }
        else
        {
            shelf.animateItemsShift(shelf.previousPosition, position);
        }
        return true;
    }
}
