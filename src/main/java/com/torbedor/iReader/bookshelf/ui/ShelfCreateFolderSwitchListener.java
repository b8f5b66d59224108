/*
 * Runs the same folder-creation steps when a drop animation ends, but reports the result through
 * onNewFileCreated instead of onNewFileAdded.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * Same as ShelfCreateFolderListener, but searches at most 10000 folder
 * names and adds no feature task.
 */
class ShelfCreateFolderSwitchListener implements ShelfCallbacks.TransAnimationListener {

    final ViewGridBookShelf shelf;
    final BookImageView bookView;

    ShelfCreateFolderSwitchListener(ViewGridBookShelf viewGridBookShelf, BookImageView bookImageView) {
        shelf = viewGridBookShelf;
        bookView = bookImageView;
    }

    @Override
    public void onTransStateChanged(int state) {
        switch (state) {
            case 2:
                dialog.BookHolder darkBook = shelf.dropHolder;
                dialog.BookHolder lightBook = bookView.getChildHolder(0);
                // Without a target book nothing is written and no callbacks run.
                if (lightBook == null) {
                    return;
                }
                // The order is read before the target is moved, so the inserted folder takes the
                // target's old shelf position.
                int targetOrder = DBAdapter.getInstance().queryShelfOrderById(lightBook.id);
                if (darkBook != null) {
                    int folderIndex = 1;
                    // Tries suffixes 1 to 9999. For example, with folders 1 to 3 taken it picks 4;
                    // if all are taken, folderIndex keeps its initial value of 1.
                    for (int i = 1; i < 10000; i++) {
                        if (!DBAdapter.getInstance().queryIfExisClassNameFolder(
                                APP.getString(R.string.bksh_folder) + i)) {
                            folderIndex = i;
                            break;
                        }
                    }
                    String folderName = APP.getString(R.string.bksh_folder) + folderIndex;
                    synchronized (DBAdapter.getInstance()) {
                        DBAdapter.getInstance().beginTransaction();
                        DBAdapter.getInstance().updateBookClass(darkBook.id, folderName);
                        DBAdapter.getInstance().updateBookClass(lightBook.id, folderName);
                        // Orders 1000000 and 1000001 keep the dropped book directly ahead of the
                        // target within the folder.
                        DBAdapter.getInstance().updateShelfItemAll(darkBook.id,
                                folderName, 1000000, -1, 3);
                        DBAdapter.getInstance().updateShelfItemAll(lightBook.id,
                                folderName, 1000001, -1, 3);
                        // The folder row and the four book updates are committed together in one
                        // transaction.
                        DBAdapter.getInstance().insertShelfItemFolder(folderName, targetOrder);
                        DBAdapter.getInstance().setTransactionSuccessful();
                        DBAdapter.getInstance().endTransaction();
                    }
                }
                if (lightBook != null) {
                    BookShelfSelector.getInstance().removeSystemBook(lightBook.id);
                }
                shelf.onNewFileCreated(bookView);
                break;
        }
    }
}
