/*
 * Relays cartoon download status changes from a CartoonCallback to the rest of the app. Each
 * handled status posts the book info as an app-wide object message, and statuses 2 and 4 first
 * update the download activity's stored cartoon info.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookInfo2;
import com.torbedor.iReader.cartoon.CartoonCallback;

class CartoonDownloadEventListener implements CartoonCallback {
    final ActivityCartoonDownloadNew downloadActivity;

    CartoonDownloadEventListener(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onStatusChanged(int i, CartoonBookInfo2 cartoonBookInfo2, String str) {
        switch (i) {
            case 1:
                APP.sendObjectMessage(910010, cartoonBookInfo2);
                return;
            case 2:
                downloadActivity.updateCartoonInfo(cartoonBookInfo2);
                APP.sendObjectMessage(910009, cartoonBookInfo2);
                return;
            // Status 4, like 2, updates the activity before broadcasting; any status other than 1,
            // 2 and 4 is ignored.
            case 4:
                downloadActivity.updateCartoonInfo(cartoonBookInfo2);
                APP.sendObjectMessage(910008, cartoonBookInfo2);
                return;
            default:
                return;
        }
    }
}
