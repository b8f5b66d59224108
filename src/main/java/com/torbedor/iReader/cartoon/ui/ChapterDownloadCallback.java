/*
 * Relays comic download status changes from the chapter list screen to the app as object messages,
 * one message code per status. Statuses 2 and 4 first reload the local text cache for this comic,
 * while status 1 only forwards the book info. Any other status is dropped without a message.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookInfo2;
import com.torbedor.iReader.cartoon.CartoonCallback;

import download.LocalTextCache;

class ChapterDownloadCallback implements CartoonCallback {
    final ActivityCartoonChapters chapters;

    ChapterDownloadCallback(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onStatusChanged(int status, CartoonBookInfo2 bookInfo, String msg) {
        switch (status) {
            case 1:
                APP.sendObjectMessage(910010, bookInfo);
                break;
            case 2:
                LocalTextCache.getInstance().load(chapters.cartoonId);
                APP.sendObjectMessage(910009, bookInfo);
                break;
            case 4:
                LocalTextCache.getInstance().load(chapters.cartoonId);
                APP.sendObjectMessage(910008, bookInfo);
                break;
        }
    }
}
