/*
 * When the drag view reports state 1, it unregisters itself from the drag view and posts a
 * HideDraggedViewTask on the application handler.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

class DragEndListener implements DragListeners.BookDragViewVisibleListener
{
    final ViewGridBookShelf shelf;

    DragEndListener(ViewGridBookShelf shelf)
    {
        this.shelf = shelf;
    }

    @Override
    public void onStateChanged(int state)
    {
        switch (state)
        {
            case 1:
                if (shelf.dragView != null)
                    shelf.dragView.setmIBookDragViewVisibleListener(null);
                // Posting defers the hiding until after this callback has returned.
                IreaderApplication.getInstance().getHandler().post(new HideDraggedViewTask(this));
                break;

        }
    }

}
