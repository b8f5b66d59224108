/*
 * Resets shelf state, then decides whether the pressed item may start a drag. Off-screen items and
 * single books whose first holder has type 13 are rejected. Otherwise it starts the drag animation
 * at the last touch point, or fires the long click when longPressFiltered is set.
 */
package com.torbedor.iReader.bookshelf.ui;

class CheckSelectionTask implements Runnable
{
    final ViewGridBookShelf shelf;

    CheckSelectionTask(ViewGridBookShelf shelf)
    {
        this.shelf = shelf;
    }

    @Override
    public void run()
    {
        shelf.resetState();
        // The position must be on screen, because getChildAt takes an index relative to the first
        // visible position.
        if (shelf.dragPosition > shelf.getLastVisiblePosition() || shelf.dragPosition < shelf.getFirstVisiblePosition())
        {
            shelf.dragEnabled = false;
            return;
        }
        BookImageView dragView = (BookImageView) shelf.getChildAt(shelf.dragPosition - shelf.getFirstVisiblePosition());
        if (dragView == null)
            return;
        if (!dragView.isFolder)
        {
            BookShelfItems.BookHolder holder = dragView.getChildHolder(0);
            if (holder != null && holder.type == 13)
            {
                shelf.dragEnabled = false;
                return;
            }
        }
        if (!shelf.longPressFiltered)
            shelf.startDragAnimation(shelf.lastTouchX, shelf.lastTouchY);
        else
            shelf.triggerLongClick();
        shelf.dragEnabled = false;
    }
}
