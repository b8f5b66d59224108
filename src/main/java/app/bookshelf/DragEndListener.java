/*
 * When the folder dismiss callback fires, first hides the folder-name editor. Then, only if the
 * folder frame is visible and no refresh is pending, it closes the folder with the dragged holder
 * and drag view.
 */
package app.bookshelf;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

import dialog.BookHolder;
import shelflistener.DismissFolderListener;

class DragEndListener implements DismissFolderListener {
    final BookShelfFragment owner;

    DragEndListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onDismiss(BookHolder dragHolder, BookDragView dragView) {
        this.owner.hideFolderNameEdit();
        if ((this.owner.folderFrame.isShown()) && (!this.owner.needsRefresh)) {
            this.owner.closeFolder(dragHolder, dragView);
        }
    }
}
