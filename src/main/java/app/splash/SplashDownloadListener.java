/*
 * Handles HTTP events for one SplashAd's download and moves its file from the .tmp path to the
 * final path. On finish, or on the last failure, it removes the path from SplashFileCache so a
 * later parse can start a new download.
 */
package app.splash;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.ByteRange;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class SplashDownloadListener implements HttpEventListener {
    final SplashAd ad;

    SplashDownloadListener(SplashAd ad) {
        this.ad = ad;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int messageID, Object obj) {
        // 7: download finished; keep the file only if its size matches the stored one
        if (messageID == 7) {
            if (FILE.isExist(ad.tempFilePath)) {
                // The stored size is the ByteRange startOffset saved on event 4. On a mismatch the
                // temp file is deleted and the stored size reset to 0, so the next startDownload
                // discards any leftover and begins from scratch.
                if ((int) FILE.getSize(ad.tempFilePath) != SPHelperTemp.getInstance().getInt(ad.fileKey, 0)) {
                    FILE.delete(ad.tempFilePath);
                    SPHelperTemp.getInstance().setInt(ad.fileKey, 0);
                } else {
                    FILE.rename(ad.tempFilePath, ad.filePath);
                }
            }
            SplashFileCache.removeEntry(ad.filePath);
        } else if (messageID == 0) {
            // 0: failed, retried up to three times
            if (ad.retryCount < 3) {
                // retryCount lives on the ad, so three retries follow the first attempt, four
                // tries in total. The cache entry stays held through them.
                ad.retryCount++;
                ad.startDownload();
                return;
            }
            SplashFileCache.removeEntry(ad.filePath);
        } else if (messageID == 4 && SPHelperTemp.getInstance().getInt(ad.fileKey, 0) == 0) {
            // 4: remember the reported size once, checked when the download finishes
            SPHelperTemp.getInstance().setInt(ad.fileKey, ((ByteRange) obj).startOffset);
        }
    }
}
