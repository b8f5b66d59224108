/*
 * Payload that DownloadManager sends about a chapter's download. DownloadTask events use the state
 * constructor; the code constructor is the other way to build one. Either way status, icon and url
 * start unset.
 */
package ba;

import android.graphics.Bitmap;

import java.io.Serializable;

import downloader.DownloadInfo;

public class DownloadEvent implements Serializable {
    public String bookId;
    public int chapterIndex;
    public int code;
    public int status;
    public Bitmap icon;
    public String url;
    public DownloadInfo state;
    public static final long serialVersionUID = -5958612985918650794L;
    public DownloadEvent(String bookId, int chapterIndex, int code) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.code = code;
    }
    public DownloadEvent(String bookId, int chapterIndex, DownloadInfo state) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.state = state;
    }
}
