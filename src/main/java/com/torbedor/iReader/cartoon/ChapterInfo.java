/*
 * Describes one chapter of a book and finds where its content comes from. prepareLocalFile checks
 * for a local file at the path PATH.getEpubPath builds. When that file is absent, it looks up a
 * download URL from LocalTextCache, which isUrlValid then tests.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import cloudbackup.DownloadInfo;
import download.LocalTextCache;
import util.StringUtils;

public class ChapterInfo implements Serializable {
    public static final int TYPE_FREE = 1;
    public static final int TYPE_PAID = 2;

    public String bookId;
    public int chapterId;
    public String chapterName;
    public int chapterSize;
    public boolean freeChapter;
    public DownloadInfo payInfo;

    // OTHERS
    public double progress;
    public String downloadUrl;

    public ChapterInfo(String bookId, int id, String name, int size) {
        this.chapterId = id;
        this.bookId = bookId;
        this.chapterName = name;
        this.chapterSize = size;
    }

    public boolean prepareLocalFile() {
        // Resets the download state on each call, so a stale URL or progress value never survives
        // a recheck.
        downloadUrl = "";
        progress = 0d;
        boolean exist = FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(chapterId)));
        if (!exist) {
            downloadUrl = LocalTextCache.getInstance().getEntry(bookId, chapterId);
        }
        // True means the local file exists and downloadUrl stays empty.
        return exist;
    }

    public boolean isUrlValid() {
        return !StringUtils.isEmpty(downloadUrl);
    }
}
