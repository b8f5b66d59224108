/*
 * Runnable that, when run, starts the progress bar of the given CartoonPageView.
 */
package com.torbedor.iReader.cartoon.view;

class ProgressStartTask implements Runnable {
    final CartoonPageView pageView;

    ProgressStartTask(CartoonPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void run() {
        pageView.progressBar.start();
    }
}
