/*
 * Calls notifyRecycleFolder on the shelf's drag view, then clears the shelf's reference to it. It
 * does nothing when there is no drag view.
 */
package com.torbedor.iReader.bookshelf.ui;

class ReleaseDragViewTask implements Runnable
{
    private ViewGridBookShelf shelf;

    ReleaseDragViewTask(ViewGridBookShelf shelf)
    {
        this.shelf = shelf;
    }

    @Override
    public void run()
    {
        if (shelf.dragView != null)
        {
            shelf.dragView.notifyRecycleFolder();
            shelf.dragView = null;
        }
    }
}
