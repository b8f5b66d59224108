/*
 * Receives the result of a DRM token request for one book file. On success the token is stored on
 * the book record in the database, its Base64-decoded bytes are written to the DRM file path for
 * the given id, and message 410 goes to the activity handler. An error, or any exception along the
 * way, sends message 405 instead.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.core.drm.DrmTokenListener;
import com.torbedor.iReader.read.Book.BookItem;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;

class BookBrowserDrmListener implements DrmTokenListener {
    /**
     * Id from which the path of the written token file is derived.
     */
    final int drmFileId;
    final Activity_BookBrowser_TXT activity;

    BookBrowserDrmListener(Activity_BookBrowser_TXT activity, int drmFileId) {
        this.activity = activity;
        this.drmFileId = drmFileId;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.activity.handleDrmError(errorCode, errorMessage);
        this.activity.mHandler.sendEmptyMessage(405);
    }

    @Override
    public void onSuccess(String token) {
        try {
            BookItem book = this.activity.book.getBookItem();
            byte[] bytes = Base64Codec.decode(token);
            book.mDRMToken = token;
            DBAdapter.getInstance().updateBook(book);
            FILE.writeFile(bytes, DrmRequestHelper.getDrmFilePath(this.drmFileId));
            this.activity.mHandler.sendEmptyMessage(410);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.mHandler.sendEmptyMessage(405);
        }
    }
}
