/*
 * Posted 100 ms after ShelfAnimationListener resets the open-book view, this clears the fragment's
 * isOpening flag, reaching the fragment through that listener.
 */
package app.bookshelf;

class ShelfDelayedResetRunnable implements Runnable {

    final ShelfAnimationListener animationListener;

    ShelfDelayedResetRunnable(ShelfAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        animationListener.fragment.isOpening = false;
    }
}
