/*
 * Runs when the animation of a book dropping onto a folder ends, and rewrites that folder's
 * ordering in the database.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

/**
 * Handles the animation end when a book is dropped onto a folder.
 * Updates the DB: the book joins the folder in first place, the other
 * items in the folder move one place back.
 */
class RemoveFromFolderListener implements ShelfCallbacks.TransAnimationListener {

    final ViewGridBookShelf shelf;
    final BookImageView bookView;

    RemoveFromFolderListener(ViewGridBookShelf viewGridBookShelf, BookImageView bookImageView) {
        shelf = viewGridBookShelf;
        bookView = bookImageView;
    }

    @Override
    public void onTransStateChanged(int state) {
        // Only state 2 acts, and onNewFileCreated still runs when dropHolder is null.
        switch (state) {
            case 2:
                dialog.BookHolder book = shelf.dropHolder;
                if (book != null) {
                    // Locking the DBAdapter singleton serialises these writes with other blocks
                    // that lock it, such as folder creation; unlike folder creation, these writes
                    // are not wrapped in a transaction.
                    synchronized (DBAdapter.getInstance()) {
                        DBAdapter.getInstance().updateBookClass(book.id, bookView.getFolderName());

                        // The dropped book is given one less than the order that
                        // queryFirstInFolderOrder returns, so a result of 4 gives it order 3.
                        int lastOrder = DBAdapter.getInstance().queryFirstInFolderOrder(
                                bookView.getFolderName());
                        DBAdapter.getInstance().updateShelfItemAll(book.id,
                                bookView.getFolderName(), lastOrder - 1, -1, 3);

                        Cursor items = DBAdapter.getInstance().queryShelfInFolderItemsByClass(
                                bookView.getFolderName());
                        // Every other item in the folder is shifted by one, so orders 4 and 5
                        // become 5 and 6. The dropped book's own row is skipped so that its new
                        // order stays as set.
                        while (items.moveToNext()) {
                            long siblingId = items.getInt(items.getColumnIndex("shelfItemId"));
                            if (siblingId != book.id) {
                                int siblingOrder = items.getInt(
                                        items.getColumnIndex("shelfItemOrderInFolder")) + 1;
                                DBAdapter.getInstance().updateShelfOrderInFolder(siblingId,
                                        siblingOrder);
                            }
                        }
                        Util.close(items);
                    }
                }
                shelf.onNewFileCreated(bookView);
                break;
        }
    }
}
