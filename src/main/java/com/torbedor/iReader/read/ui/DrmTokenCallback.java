/*
 * Receives the outcome of a DRM token request for the book open in the TXT reader. On success it
 * stores the Base64 token on the book item, saves the item to the database, writes the decoded
 * bytes to the DRM file for drmIndex and sends message 410. Error 20708 goes to the UI handler as
 * message 412 with its text. Other errors are reported and send 405.
 */
package com.torbedor.iReader.read.ui;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.core.drm.DrmTokenListener;
import com.torbedor.iReader.read.Book.BookItem;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;

class DrmTokenCallback  implements DrmTokenListener {
    final Activity_BookBrowser_TXT activity;
    final int drmIndex;

    DrmTokenCallback(Activity_BookBrowser_TXT activity, int drmIndex) {
        this.activity = activity;
        this.drmIndex = drmIndex;
    }

    @Override // com.torbedor.iReader.core.drm.DrmTokenListener
    public void onError(int errorCode, String errorMsg) {
        // The error text travels in the message bundle under KEY_TOKEN_INVALID_MSG, and this path
        // skips reportFindError.
        if (20708 == errorCode) {
            Message msg = this.activity.getUiHandler().obtainMessage();
            msg.what = 412;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TOKEN_INVALID_MSG", errorMsg);
            msg.setData(bundle);
            this.activity.getUiHandler().sendMessage(msg);
            return;
        }
        this.activity.reportFindError(errorCode, errorMsg);
        this.activity.mHandler.sendEmptyMessage(405);
    }

    @Override // com.torbedor.iReader.core.drm.DrmTokenListener
    public void onSuccess(String token) {
        try {
            BookItem item = this.activity.book.getBookItem();
            // Decoding comes first, so a malformed token throws before the item or the database is
            // changed.
            byte[] data = Base64Codec.decode(token);
            item.mDRMToken = token;
            DBAdapter.getInstance().updateBook(item);
            FILE.writeFile(data, DrmRequestHelper.getDrmFilePath(this.drmIndex));
            this.activity.mHandler.sendEmptyMessage(410);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.mHandler.sendEmptyMessage(405);
        }
    }
}
