/*
 * Turns a DRM check result into handler messages for the TXT reader. A cancel calls requestDrmBook
 * with 7 and sends message 406. A success passes the extra string to core.setMemTime and sends
 * message 410.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.core.drm.DrmResultCallback;

class DrmCheckCallback implements DrmResultCallback {
    final Activity_BookBrowser_TXT activity;

    DrmCheckCallback(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.core.drm.DrmResultCallback
    public void onCancel() {
        this.activity.requestDrmBook(7);
        this.activity.mHandler.sendEmptyMessage(406);
    }

    @Override // com.torbedor.iReader.core.drm.DrmResultCallback
    public void onSuccess(String extra) {
        core.setMemTime(extra);
        this.activity.mHandler.sendEmptyMessage(410);
    }
}
