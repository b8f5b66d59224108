/*
 * Handles the download of read statistics to the backup path plus ".cache". On event 7 the cached
 * file replaces the old backup, and the owner reloads the data and publishes it. On event 0 the
 * owner's callback receives status 2.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.HttpEventListener;

/**
 * 从服务器下载统计数据的HttpListener
 * 
 */
class ExpDownloadListener implements HttpEventListener {
    final ExpUploadManager owner;
    ExpDownloadListener(ExpUploadManager owner){ this.owner=owner; }
@Override
    public void onHttpEvent(HttpRequest task, int what, Object o) {
        switch (what) {
            case 7:
                // 替换老的统计数据
                FILE.delete(ReadStatConstants.statBackupPath);
                FILE.rename(ReadStatConstants.statBackupPath + ".cache",
                        ReadStatConstants.statBackupPath);
                owner.loadReadData();
                break;
            case 0:
                if (owner.callback != null) {
                    owner.callback.onStatus(2);
                }
        }

    }

}
