/*
 * Runs when a book dropped onto another book finishes animating. It picks the first unused
 * numbered folder name, moves both books into that folder, and adds the folder row at the target
 * book's old shelf order. It then removes the target from the selector, reports the new folder
 * through onNewFileAdded and adds feature task 2.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.read.R;

/**
 * When the drop animation completes, creates a new folder with the first
 * free folder name and moves both books into it.
 */
class ShelfCreateFolderListener implements ShelfCallbacks.TransAnimationListener {

    final ViewGridBookShelf shelf;
    final BookImageView bookView;

    ShelfCreateFolderListener(ViewGridBookShelf viewGridBookShelf, BookImageView bookImageView) {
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
                // The order is read before the target is moved, so the new folder takes over the
                // target's old place on the shelf.
                int targetOrder = DBAdapter.getInstance().queryShelfOrderById(lightBook.id);
                if (darkBook != null) {
                    int folderIndex = 1;
                    // Tries suffixes 1 to 99999 in turn; if folders 1 and 2 exist, the name ends
                    // in 3. If every suffix is taken, the index stays at 1 and the name of folder
                    // 1 is reused.
                    for (int i = 1; i < 100000; i++) {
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
                        // The dropped book gets order 1000000 and the target 1000001, one apart,
                        // so inside the new folder the dropped book comes before the target.
                        DBAdapter.getInstance().updateShelfItemAll(darkBook.id,
                                folderName, 1000000, -1, 3);
                        DBAdapter.getInstance().updateShelfItemAll(lightBook.id,
                                folderName, 1000001, -1, 3);
                        DBAdapter.getInstance().insertShelfItemFolder(folderName, targetOrder);
                        // The writes are marked successful only after all five have run, and the
                        // transaction ends right after.
                        DBAdapter.getInstance().setTransactionSuccessful();
                        DBAdapter.getInstance().endTransaction();
                    }
                }
                if (lightBook != null) {
                    BookShelfSelector.getInstance().removeSystemBook(lightBook.id);
                }
                shelf.onNewFileAdded(bookView);
                TaskMgr.getInstance().addFeatureTask(2);
                break;
        }
    }
}
