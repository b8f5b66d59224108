/*
 * Forwards upload HTTP events to ExpUploadManager. Event 6 hands the response bytes to
 * parseUploadResult, and event 0 falls back to downloading the server's statistics.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.HttpEventListener;

/**
 * 发送Listener的控制
 * 
 */
class ExpUploadListener implements HttpEventListener {
    final ExpUploadManager owner;
    ExpUploadListener(ExpUploadManager owner){ this.owner=owner; }
@Override
    public void onHttpEvent(HttpRequest task, int what, Object o) {
        switch (what) {
            case 6:
                byte[] bytes = (byte[]) o;
                owner.parseUploadResult(bytes);
                break;
            case 0:
                owner.downloadExp();
                break;
        }
    }

}
