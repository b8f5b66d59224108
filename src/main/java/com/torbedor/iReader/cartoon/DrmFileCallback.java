/*
 * Completes a chapter download for ChapterDecryptor. It Base64-decodes the received data, writes
 * the bytes to the owner's decryptedKey path and reports success.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.core.drm.DrmTokenListener;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.FILE;

class DrmFileCallback implements DrmTokenListener {
    final ChapterDecryptor owner;

    DrmFileCallback(ChapterDecryptor owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        try {
            byte[] flbyte = Base64Codec.decode(data);
            FILE.writeFile(flbyte, owner.decryptedKey);
            owner.notifyResult(ChapterDecryptor.DecryptResult.STATE_SUCCESS, 0, "");
        } catch (Exception e) {
            e.printStackTrace();
            owner.notifyResult(ChapterDecryptor.DecryptResult.STATE_FAILED, -1, "File is Error !!!");
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        owner.notifyResult(ChapterDecryptor.DecryptResult.STATE_FAILED, errorCode, errorMessage);
    }
}
