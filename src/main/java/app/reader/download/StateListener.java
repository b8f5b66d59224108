/*
 * Callback for a DownloadInfo2 state change with a downloading flag.
 */
package app.reader.download;

public interface StateListener {
    public void onStateChanged(DownloadInfo2 downloadInfo,boolean isDownloading);
}
