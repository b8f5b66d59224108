/*
 * Frames a book-detail transition. At the start it marks the shelf as needing a refresh and pushes
 * the fragment's edit state to the shared selector. At the end it hides the folder frame, clears
 * the mark and shows the book's details.
 */
package app.bookshelf;

import android.view.View;
import android.view.animation.Animation;

import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;

import dialog.BookHolder;

/**
 * 内容：动画监听器，显示图书信息
 */
class ShowBookAnimListener implements Animation.AnimationListener {


    final BookShelfFragment shelf;
    final BookHolder bookInfo;

    ShowBookAnimListener(BookShelfFragment shelf, BookHolder bookInfo) {
        this.shelf = shelf;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onAnimationStart(Animation anim) {

        shelf.needsRefresh = true;
        BookShelfSelector.getInstance().setShelfState(shelf.editState);

    }

    @Override
    public void onAnimationEnd(Animation anim) {

        shelf.folderFrame.setVisibility(View.GONE);
        // The mark is cleared before showBookInfo runs, so it covers only the time the animation
        // is running.
        shelf.needsRefresh = false;
        shelf.showBookInfo(bookInfo);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }
}
