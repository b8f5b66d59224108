/*
 * Clears the edited cover's scaling and expanded flags, signals a shelf change with -100 and
 * notifies listeners. The rest of the work waits for a PostEditPreDraw that runs before the next
 * frame.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

class PostEditTask implements Runnable
{
    final ViewGridBookShelf shelf;

    final BookImageView view;

    PostEditTask(ViewGridBookShelf shelf, BookImageView view)
    {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void run()
    {
        view.scalingCover = false;
        view.expanded = false;
        if (shelf.bookShelfHelper != null)
            shelf.bookShelfHelper.onShelfChanged(-100);
        shelf.notifyListenerChanged();
        final ViewTreeObserver observer = shelf.getViewTreeObserver();
        observer.addOnPreDrawListener(new PostEditPreDraw(this, observer));
    }
}
