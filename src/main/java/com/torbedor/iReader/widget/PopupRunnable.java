/*
 * Runs on the application handler after a reply that asks for a popup and calls the show method
 * that matches the popup type.
 */
package com.torbedor.iReader.widget;

import com.torbedor.iReader.nativeBookStore.model.ActivityDialogBody;

class PopupRunnable implements Runnable {

    final ActivityDialog outer;
    final int type;
    final ActivityDialogBody body;

    PopupRunnable(ActivityDialog activityDialog, int type, ActivityDialogBody activityDialogBody) {
        this.outer = activityDialog;
        this.type = type;
        this.body = activityDialogBody;
    }

    @Override
    public void run() {
        // The body is never null here because handleResponse posts only when it is present; a type
        // other than the three constants does nothing.
        switch (type) {
            case ActivityDialog.TYPE_FIRST_RECHARGE:
                outer.showFirstRecharge();
                break;
            case ActivityDialog.TYPE_READ_END:
                outer.showReadEnd(body.book_list, body.gift_list);
                break;
            case ActivityDialog.TYPE_FREE_BOOKS:
                outer.showFreeBooks(body.download_list);
                break;
        }
    }
}
