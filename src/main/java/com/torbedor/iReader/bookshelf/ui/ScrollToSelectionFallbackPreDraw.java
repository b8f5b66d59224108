package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * Like ScrollToSelectionPreDraw, but also handles an invalid start position.
 */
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

        if (shelf.startPosition > shelf.getLastVisiblePosition())
            shelf.startPosition = shelf.getLastVisiblePosition();
        else if (shelf.startPosition < shelf.getFirstVisiblePosition())
            shelf.startPosition = shelf.getFirstVisiblePosition();
        // With no valid start, items shift from position to the cell before the last visible one.
        if (shelf.startPosition == AbsViewGridBookShelf.INVALID_POSITION)
        {
            shelf.animateShiftItems(position, shelf.getLastVisiblePosition() - 1);
        }
        else
        {
            shelf.animateShiftItems(shelf.startPosition, position);
        }
        return true;
    }
}
