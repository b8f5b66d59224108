/*
 * Animation listener that acts only at the end of the animation, by queuing a ShowInputRunnable on
 * the folder-name input.
 */
package app.bookshelf;

import android.view.animation.Animation;

/**
 * 内容：隐藏动画结束监听器
 */
class HideAnimEndListener implements Animation.AnimationListener {


    final BookShelfFragment host;

    HideAnimEndListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Posting to the view's queue runs the view changes after this callback returns, not
        // inside it.
        host.folderNameEdit.post(new ShowInputRunnable(this));


    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
