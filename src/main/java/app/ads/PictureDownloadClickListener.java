/*
 * Dialog click handler that enqueues a DownloadManager request saving the URL to the public
 * Pictures directory under the given file name. The file is made visible to the media scanner, and
 * a notification stays after completion. If an IllegalStateException is thrown, the web view's
 * IReader receives an error message instead.
 */
package app.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqv;

public final class PictureDownloadClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String fileName;
    public final zzbqv webView;

    public PictureDownloadClickListener(zzbqv webView, String url, String fileName) {
        this.webView = webView;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The download service is taken from the context that zzbqv.IReader returns for the web
        // view.
        DownloadManager downloadManager = (DownloadManager) zzbqv.IReader(this.webView).getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            String downloadUrl = this.url;
            String name = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            // setDestinationInExternalPublicDir throws IllegalStateException when the external
            // directory is unavailable or cannot be created, which lands in the catch.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name);
            zzt.zzp();
            request.allowScanningByMediaScanner();
            // 1 is DownloadManager's VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification
            // shows both during and after the download.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            this.webView.IReader("Could not store picture.");
        }
    }
}
