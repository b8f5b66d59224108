/*
 * Dialog click handler that reports a cancellation: a click on any button passes "User canceled
 * the download." to the downloader's IReader.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqv;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final zzbqv downloader;

    public CancelDownloadListener(zzbqv downloader) {
        this.downloader = downloader;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.downloader.IReader("User canceled the download.");
    }
}
