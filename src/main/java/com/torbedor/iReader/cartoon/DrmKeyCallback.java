/*
 * Reports the timestamp request back to ChapterDecryptor. Success sets STATE_RUNNING rather than
 * STATE_SUCCESS and ignores the key path, while a cancel sets STATE_CANCELLED with error code
 * 4352.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.core.drm.DrmResultCallback;

class DrmKeyCallback implements DrmResultCallback {
    final ChapterDecryptor owner;

    DrmKeyCallback(ChapterDecryptor owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String keyPath) {
        owner.notifyResult(ChapterDecryptor.DecryptResult.STATE_RUNNING, 0, "");
    }

    @Override
    public void onCancel() {
        owner.notifyResult(ChapterDecryptor.DecryptResult.STATE_CANCELLED, 4352, "");
    }

}
