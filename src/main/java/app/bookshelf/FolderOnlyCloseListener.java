package app.bookshelf;

import android.view.View;
import android.view.animation.Animation;

/**
 * Close animation listener of the move-to-folder frame: hides the frame once it has closed.
 */
class FolderOnlyCloseListener implements Animation.AnimationListener {

    final BookShelfFragment owner;

    FolderOnlyCloseListener(BookShelfFragment o) {
        this.owner = o;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.folderOnlyFrame.setVisibility(View.GONE);
    }
}
