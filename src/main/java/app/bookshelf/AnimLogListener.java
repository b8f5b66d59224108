/*
 * Logs when a book-opening animation starts and hands control back to the shelf fragment's
 * onOpenAnimationEnd when it ends. Repeats are ignored.
 */
package app.bookshelf;

import android.view.animation.Animation;

import com.torbedor.iReader.tools.LOG;

/**
 * 内容：动画日志监听器
 */
class AnimLogListener implements Animation.AnimationListener {

    final BookShelfFragment host;

    AnimLogListener(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        LOG.I("bookAnim", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // This is the only path from the animation back to the fragment.
        host.onOpenAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }
}
