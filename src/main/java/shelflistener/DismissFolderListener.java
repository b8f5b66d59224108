package shelflistener;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

import dialog.BookHolder;

public interface DismissFolderListener {
    /**
     * Called when a book dragged inside an open folder is pulled out of it.
     */
    void onDismiss(BookHolder dragHolder, BookDragView dragView);
}
