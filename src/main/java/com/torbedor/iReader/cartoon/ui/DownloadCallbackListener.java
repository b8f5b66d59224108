/*
 * Relays download status changes on the download screen. Status 1 is forwarded as an object
 * message, while statuses 2 and 4 first update the activity's download list with the book info and
 * then send their own message codes. Other statuses are ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookInfo2;
import com.torbedor.iReader.cartoon.CartoonCallback;

class DownloadCallbackListener implements CartoonCallback {
    final ActivityCartoonDownload download;

    DownloadCallbackListener(ActivityCartoonDownload a) {
        download = a;
    }

    @Override
    public void onStatusChanged(int status, CartoonBookInfo2 bookInfo, String msg) {
        switch (status) {
            case 1:
                APP.sendObjectMessage(910010, bookInfo);
                break;
            case 2:
                download.updateDownloadList(bookInfo);
                APP.sendObjectMessage(910009, bookInfo);
                break;
            case 4:
                download.updateDownloadList(bookInfo);
                APP.sendObjectMessage(910008, bookInfo);
                break;
        }
    }
}
