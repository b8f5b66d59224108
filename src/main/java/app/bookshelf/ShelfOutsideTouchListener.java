package app.bookshelf;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

/**
 * A touch outside the shelf's dialog closes the folder name edit, if it is open.
 */
class ShelfOutsideTouchListener implements ZyBaseDialog.OnOutsideTouchListener {
    final BookShelfFragment owner;

    ShelfOutsideTouchListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOutsideTouch() {
        owner.hideFolderNameEdit();
    }
}
