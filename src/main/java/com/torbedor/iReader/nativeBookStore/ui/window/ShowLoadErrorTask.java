/*
 * Posted when the chapter request fails; shows the window's error state unless its host is null or
 * detached, which would leave nothing to update.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

class ShowLoadErrorTask implements Runnable {
    final ChapterHttpListener listener;

    ShowLoadErrorTask(ChapterHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.chapterWindow.hostState == null || listener.chapterWindow.hostState.isDetached()) {
            return;
        }
        listener.chapterWindow.showLoadError();
    }
}
