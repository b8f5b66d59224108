/*
 * Handles a BookDeleter result. It hides the progress dialog, shows a toast, and only on success
 * sends an app-wide message with the deleted book's id.
 */
package com.torbedor.iReader.cloud3.ui;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import cloud.dalvetec.BookDeleter;

class DeleteResultListener implements BookDeleter.DeleteCallback {
    final AlreBexBaseAdapter owner;

    DeleteResultListener(AlreBexBaseAdapter adapter) {
        owner = adapter;
    }

    public void onDeleteResult(int code, String failureIDs[]) {
        APP.hideProgressDialog();
        // Code 0 shows a network-error toast, and 1 to 4 and any other code return silently. Only
        // code 5 shows success and goes on to send the message.
        switch (code) {
            case 0:
                APP.showToast(R.string.tip_net_error);
                return;

            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return;

            case 5:
                APP.showToast(R.string.cloud_book_delete_success);
                break;
        }
        Message message = new Message();
        // obj is the selected id as an Integer, or null when nothing is selected; what is 70000.
        message.obj = owner.selectedItem != null ? Integer.valueOf(owner.selectedItem.id) : null;
        message.what = 70000;
        APP.sendMessage(message);
    }
}
