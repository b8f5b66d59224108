/*
 * Finishes dropping the dragged book into a folder when the transfer animation reaches state 2. It
 * records the target view's folder name as the book's class, places the book ahead of the folder's
 * first item, then refreshes the shelf with the folder view.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

class FolderDropCallback implements DragListeners.TransAnimationListener
{
    final ViewGridBookShelf shelf;

    final BookImageView view;

    FolderDropCallback(ViewGridBookShelf shelf, BookImageView view)
    {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void onTransStateChanged(int state)
    {
        switch (state)
        {
            case 2:

                BookShelfItems.BookHolder holder = shelf.dragItem;
                if (holder != null)
                {
                    DBAdapter.getInstance().updateBookClass(holder.id, view.getFolderName());
                    // The book gets order firstOrder - 1 so it sorts first; e.g. a folder whose
                    // first order is 5 gives the book 4.
                    int firstOrder = DBAdapter.getInstance().queryFirstInFolderOrder(view.getFolderName());
                    DBAdapter.getInstance().updateShelfItemAll(holder.id, view.getFolderName(), firstOrder - 1, -1,
                            3);
                }
                shelf.onNewFileAdded(view);
                break;
        }
    }
}
