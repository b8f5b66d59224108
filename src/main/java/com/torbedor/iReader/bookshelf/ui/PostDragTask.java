/*
 * Cleans up after a drag ends. It calls removeSystemBook with the dragged book's id, clears the
 * cover's scaling and expanded flags, signals a shelf change with -100 and notifies listeners. It
 * then registers a PostDragPreDraw to finish on the next draw.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class PostDragTask implements Runnable
{
    final ViewGridBookShelf shelf;

    final BookImageView view;

    PostDragTask(ViewGridBookShelf shelf, BookImageView view)
    {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void run()
    {
        if (shelf.dragItem != null)
        {
            BookShelfSelector.getInstance().removeSystemBook(Long.valueOf(shelf.dragItem.id));
        }
        view.scalingCover = false;
        view.expanded = false;
        if (shelf.bookShelfHelper != null)
            shelf.bookShelfHelper.onShelfChanged(-100);
        shelf.notifyListenerChanged();
        final ViewTreeObserver observer = shelf.getViewTreeObserver();
        observer.addOnPreDrawListener(new PostDragPreDraw(this, observer));
    }
}
