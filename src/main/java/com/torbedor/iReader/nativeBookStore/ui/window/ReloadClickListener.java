/*
 * Retry button handler that requests the chapter list again through the window's loader, with no
 * loading-flag check of its own.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BookDetailChapterWindow chapterWindow;

    ReloadClickListener(BookDetailChapterWindow chapterWindow) {
        this.chapterWindow = chapterWindow;
    }

    @Override
    public void onClick(View view) {
        chapterWindow.loadChapters();
    }
}
