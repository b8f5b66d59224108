/*
 * Runs on the thread started by ExpUploadManager.startUpload. It builds the payload for the
 * owner's account and downloads instead when there is nothing to send. Otherwise it encodes the
 * payload with ByteCodec, DES-encrypts it and posts it with the manager's uploadListener. The
 * request is stored in owner.httpTask so cancel() can stop it, and an encoding failure ends the
 * run without any callback.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.Util;

/**
 * 发送数据的控制，由单独线程负责处理
 * 
 */
class ExpUploadRunnable implements Runnable {
    final ExpUploadManager owner;
    ExpUploadRunnable(ExpUploadManager owner){ this.owner=owner; }
@Override
    public void run() {
        ExpUploadPacker packer = new ExpUploadPacker(owner.account);
        String uploadJson = packer.buildUploadPayload();

        if (TextUtils.isEmpty(uploadJson)) {
            owner.downloadExp();
            return;
        }
        try {
            byte[] byte_uploadJson = Util.desEncrypt(ByteCodec.encode(uploadJson.getBytes("UTF-8")),
                    "<DES_KEY>");

            owner.httpTask = new app.http.HttpRequest();
            owner.httpTask.setListener(owner.uploadListener);
            owner.httpTask.postBytes(URL.addCommonParamsIfNeeded("http://exp.bookapp.example/behavior/readExp/upload"),
                    byte_uploadJson);

        } catch (Exception e) {

        }
    }

}
