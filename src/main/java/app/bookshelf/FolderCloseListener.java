package app.bookshelf;

import android.view.View;
import android.view.animation.Animation;

import dialog.BookHolder;

/**
 * Folder close animation listener. When the folder has closed, its frame is hidden and, when a
 * book was dragged out of it, the folder is removed if that left it empty.
 */
class FolderCloseListener implements Animation.AnimationListener {

    final BookShelfFragment owner;
    final BookHolder book;

    FolderCloseListener(BookShelfFragment o, BookHolder book) {
        this.owner = o;
        this.book = book;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.folderFrame.setVisibility(View.GONE);
        owner.removeEmptyFolder(book);
    }
}
