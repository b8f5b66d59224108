/*
 * Handles the chapter request's events: a response body is parsed by the window, then the loading
 * state is hidden; a failure shows the error view. Both UI changes are posted to the application's
 * handler.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.OnHttpsEventListener;

class ChapterHttpListener implements OnHttpsEventListener {
    final BookDetailChapterWindow chapterWindow;

    ChapterHttpListener(BookDetailChapterWindow chapterWindow) {
        this.chapterWindow = chapterWindow;
    }

    // Event 0 reports a failure, event 5 carries the response body
    @Override
    public void onHttpEvent(int i, Object obj) {
        if (i != 0) {
            if (i == 5) {
                // A response event with no body is dropped silently, leaving the loading state
                // shown.
                if (obj == null) {
                    return;
                }
                chapterWindow.parseChapters((String) obj);
                IreaderApplication.getInstance().getHandler().post(new HideLoadingTask(this));
            }
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new ShowLoadErrorTask(this));
    }
}
