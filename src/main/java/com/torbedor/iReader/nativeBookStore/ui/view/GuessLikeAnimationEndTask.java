/*
 * Posted when the view's animation ends; advances to the next batch and redraws from zero
 * progress.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

class GuessLikeAnimationEndTask implements Runnable {
    final GuessLikeAnimationListener listener;

    GuessLikeAnimationEndTask(GuessLikeAnimationListener animationListener) {
        listener = animationListener;
    }

    @Override
    public void run() {
        GuessLikeView view = listener.view;
        // Steps forward three entries, e.g. index 0 becomes 3.
        view.currentIndex = view.currentIndex + 3;
        listener.view.progress = 0.0f;
        listener.view.invalidate();
    }
}
