/*
 * Finishes a magazine zip download for MagazineRecommendTask. On event 7 it renames the temp file
 * to the target path and reports success with the task's price. On event 0 it deletes the partial
 * temp file and reports an error.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class ZipDownloadListener implements OnHttpEventListener {
    final MagazineRecommendTask owner;
    final String tempPath;
    final String targetPath;
    
    ZipDownloadListener(final MagazineRecommendTask owner, final String tempPath, final String targetPath) {
        this.owner = owner;
        this.tempPath = tempPath;
        this.targetPath = targetPath;
    }
    
    @Override
    public void onHttpEvent(final HttpChannel httpChannel, final int n, final Object o) {
        switch (n) {
            case 0: {
                FILE.delete(this.tempPath);
                if (this.owner.listener != null) {
                    this.owner.listener.onError(this.owner.price);
                }
                return;
            }
            case 7: {
                FILE.rename(this.tempPath, this.targetPath);
                // The listener may be null, in which case nothing is reported, but the file work
                // above has already been done.
                if (this.owner.listener != null) {
                    this.owner.listener.onSuccess(this.owner.price);
                }
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {}
        }
    }
}
