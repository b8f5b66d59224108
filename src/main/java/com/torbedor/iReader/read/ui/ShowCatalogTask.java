/*
 * Builds a fresh chapter-list window on each run and stores it on the reader as loaderHelper. It
 * wires the chapter-selection and window-status listeners before showing the window with the
 * reader's control, book, layout core and render config. BottomMenuListener posts this task 200 ms
 * after closing the navigation bar.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import app.chapterlist.ReadNoteCatalogWindow;

class ShowCatalogTask implements Runnable {
    final BottomMenuListener owner;

    ShowCatalogTask(BottomMenuListener bottomMenuListener) {
        this.owner = bottomMenuListener;
    }

    @Override
    public void run() {
        BEvent.event("bkmu_catalog");
        Activity_BookBrowser_TXT reader = this.owner.owner.reader;
        reader.loaderHelper = new ReadNoteCatalogWindow();
        reader.loaderHelper.setListener(new ChapterSelectListener(reader));
        reader.loaderHelper.setWindowStatusListener(new TxtWindowStatusListener(reader));
        reader.loaderHelper.showChapterList(reader.mControl, reader.book, reader.layoutCore, reader.configChanger.getRenderConfig());
    }
}
