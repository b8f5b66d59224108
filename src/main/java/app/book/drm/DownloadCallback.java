/*
 * A callback contract that receives a finished download's info and a boolean result flag.
 */
package app.book.drm;

public interface DownloadCallback
{

    public abstract void onDownloadResult(DownloadInfo downloadinfo, boolean flag);
}
