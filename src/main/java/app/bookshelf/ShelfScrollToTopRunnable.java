/*
 * Scrolls back to the first item. The shelf grid scrolls only under time sort, and the currently
 * open folder's grid scrolls whenever one exists.
 */
package app.bookshelf;

import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;

/**
 * Scrolls shelf or current folder to top.
 */
class ShelfScrollToTopRunnable implements Runnable {

    final BookShelfFragment fragment;

    ShelfScrollToTopRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (BookSHUtil.isTimeSort()) {
            fragment.bookShelfGrid.setSelection(0);
        }
        // The folder check runs regardless of sort order.
        ViewGridFolder folderView = fragment.getCurrentFolderView();
        if (folderView != null) {
            folderView.setSelection(0);
        }
    }
}
