/*
 * Once, before the next frame, unregisters itself and animates items from the last visible
 * position back to the first visible one.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class ScrollRangePreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final ViewGridBookShelf shelf;

    final ViewTreeObserver observer;

    ScrollRangePreDraw(ViewGridBookShelf shelf, ViewTreeObserver observer)
    {
        this.shelf = shelf;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw()
    {
        observer.removeOnPreDrawListener(this);
        int lastPosition = shelf.getLastVisiblePosition();

        // When the last item is visible, the start steps back one: with 20 items and last visible
        // 19, it starts at 18. Math.max keeps the start at 0 or above.
        if (lastPosition == shelf.getAdapter().getCount() - 1)
            lastPosition--;
        shelf.animateItemsShift(Math.max(0, lastPosition),
                shelf.getFirstVisiblePosition());
        return true;
    }
}
