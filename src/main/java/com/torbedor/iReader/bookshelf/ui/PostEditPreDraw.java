/*
 * Edit-mode counterpart of PostDragPreDraw. On the next pre-draw it unregisters itself and posts a
 * ReleaseEditViewTask. When the drag position is inside the visible range, it animates items from
 * the drag position to the last visible one.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class PostEditPreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final PostEditTask parent;

    final ViewTreeObserver observer;

    PostEditPreDraw(PostEditTask parent, ViewTreeObserver observer)
    {
        this.parent = parent;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removed first so this listener fires only once.
        observer.removeOnPreDrawListener(this);
        parent.shelf.post(new ReleaseEditViewTask(this));
        if (parent.shelf.dragPosition >= parent.shelf.getFirstVisiblePosition()
                && parent.shelf.dragPosition < parent.shelf.getLastVisiblePosition())
        {
            int lastVisiblePosition = parent.shelf.getLastVisiblePosition();

            if (lastVisiblePosition == parent.shelf.getAdapter().getCount())
                lastVisiblePosition--;
            parent.shelf.animateItemsShift(parent.shelf.dragPosition, lastVisiblePosition);
        }
        return true;
    }
}
