/*
 * Runs once, just before the next frame after a drag ends. It posts a PostDragLayoutTask to
 * dismiss the popup. When the drag position lies inside the visible range, it also animates items
 * from there to the last visible position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class PostDragPreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final PostDragTask parent;

    final ViewTreeObserver observer;

    PostDragPreDraw(PostDragTask parent, ViewTreeObserver observer)
    {
        this.parent = parent;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removed first so this listener fires only once.
        observer.removeOnPreDrawListener(this);
        parent.shelf.post(new PostDragLayoutTask(this));
        if (parent.shelf.dragPosition >= parent.shelf.getFirstVisiblePosition()
                && parent.shelf.dragPosition < parent.shelf.getLastVisiblePosition())
        {
            int lastVisiblePosition = parent.shelf.getLastVisiblePosition();
            // A last visible position equal to the item count is stepped back by one, and Math.max
            // keeps the target at 0 or above.
            if (lastVisiblePosition == parent.shelf.getAdapter().getCount())
                lastVisiblePosition--;
            parent.shelf.animateItemsShift(parent.shelf.dragPosition,
                    Math.max(0, lastVisiblePosition));
        }
        return true;
    }
}
