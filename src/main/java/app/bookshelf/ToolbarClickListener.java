/*
 * Handles toolbar clicks on the folder frame and the close button. Clicks are ignored while any
 * folder is shown or when checkClickInterval(-1L) returns true.
 */
package app.bookshelf;

import android.view.View;

import app.shelf.ShelfView;

import shelflistener.ToolbarClickCallback;

class ToolbarClickListener implements ToolbarClickCallback {
    final BookShelfFragment owner;

    ToolbarClickListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onClick(View v) {

        if (this.owner.isAnyFolderShown()) {
            return;
        }
        if (this.owner.checkClickInterval(-1L)) {
            return;
        }
        // A click on the folder frame commits the name if the name layout is visible. Otherwise
        // it, like the close button, returns the shelf to Normal edit mode.
        if (v == this.owner.folderFrame) {
            if (this.owner.folderNameLayout.getVisibility() == View.VISIBLE) {
                this.owner.commitFolderName();
            } else {
                this.owner.enterEditMode(ShelfView.EditMode.Normal, null, null);
            }
        } else if (v == this.owner.folderCloseButton) {
            this.owner.enterEditMode(ShelfView.EditMode.Normal, null, null);
        }
    }
}
