/*
 * Click handler bound to a single chapter row; clicking asks the adapter's owning window to open
 * that chapter.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

class ChapterClickListener implements View.OnClickListener {
    final BookDetailChapterWindow.ChapterListAdapter adapter;
    final ChapterBean chapter;

    ChapterClickListener(BookDetailChapterWindow.ChapterListAdapter adapter, ChapterBean chapterBean) {
        this.adapter = adapter;
        chapter = chapterBean;
    }

    @Override
    public void onClick(View view) {
        adapter.window.openChapter(chapter);
    }
}
