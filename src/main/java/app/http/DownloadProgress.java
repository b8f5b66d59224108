/*
 * Snapshot of one download's save path, total length, bytes written and url.
 */
package app.http;

/**
 * 下载进度
 *
 */
public class DownloadProgress {

    public String savePath;

    public int contentLength;

    public int downloadedBytes;

    public String url;

}
