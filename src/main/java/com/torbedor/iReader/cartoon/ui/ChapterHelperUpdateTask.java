/*
 * Runnable that records through CartoonHelper that the chapter download guide has been shown.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonHelper;

class ChapterHelperUpdateTask implements Runnable {
    final ActivityCartoonChapters chapters;

    ChapterHelperUpdateTask(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void run() {
        // Any exception from saving the flag is printed and swallowed, so it never escapes to the
        // thread running this task.
        try {
            CartoonHelper.setChapterDownloadGuideShown(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
