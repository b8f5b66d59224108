/*
 * Delayed step posted by LordeTiaAnimationListener, which clears the fragment's isOpening flag
 * through that listener's fragment reference.
 */
package app.bookshelf;

class LordeTiaResetRunnable implements Runnable {

    final LordeTiaAnimationListener animationListener;

    LordeTiaResetRunnable(LordeTiaAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.fragment.isOpening = false;
    }
}
