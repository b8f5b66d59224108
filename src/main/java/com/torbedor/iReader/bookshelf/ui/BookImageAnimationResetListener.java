package com.torbedor.iReader.bookshelf.ui;

/**
 * Resets the folder-background state when the background animation
 * reaches state 2 and the view is not a folder.
 */
class BookImageAnimationResetListener implements listener.BgAnimationListener {

    final ViewGridBookShelf shelf;
    final BookImageView bookView;

    BookImageAnimationResetListener(ViewGridBookShelf viewGridBookShelf, BookImageView bookImageView) {
        shelf = viewGridBookShelf;
        bookView = bookImageView;
    }

    @Override
    public void onBgStateChanged(int state) {
        // Only non-folder views drop the background, and the listener detaches itself so later
        // state changes are ignored.
        if (state == 2 && !bookView.isFolder) {
            bookView.showFolderBackground = false;
            bookView.setIBgAnimationListener(null);
        }
    }
}
