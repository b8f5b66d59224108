/*
 * Posted after a successful parse; hides the loading and error views unless the host is null or
 * detached.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

class HideLoadingTask implements Runnable {
    final ChapterHttpListener listener;

    HideLoadingTask(ChapterHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.chapterWindow.hostState == null || listener.chapterWindow.hostState.isDetached()) {
            return;
        }
        listener.chapterWindow.hideLoading();
        listener.chapterWindow.netErrorContainer.setVisibility(8);
        // 8 and 0 are View.GONE and View.VISIBLE; the progress is restored for the next load.
        listener.chapterWindow.loadingProgress.setVisibility(0);
        listener.chapterWindow.loadingNetError.setVisibility(8);
    }
}
