/*
 * After a chapter's cache is deleted, clears the payInfo of the chapter at that index in the
 * download activity's adapter.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonDeleteThread;
import com.torbedor.iReader.cartoon.ChapterInfo;

class ChapterCacheListener implements CartoonDeleteThread.DeleteListener {
    final ActivityCartoonDownloadNew downloadActivity;

    ChapterCacheListener(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onChapterDeleted(int i) {
        // Does nothing when the adapter is not yet set or the lookup returns no chapter.
        if (downloadActivity.adapter != null) {
            ChapterInfo chapter = downloadActivity.adapter.getChapter(i);
            if (chapter != null) {
                chapter.payInfo = null;
            }
        }
    }
}
