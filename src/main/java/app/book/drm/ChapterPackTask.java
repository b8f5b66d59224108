/*
 * Downloads packUrl through DownloadTask and, on finish, appends the file held in the packFile
 * field to downloadInfo.path via core.appendChapFile, then reports completion. If that file is
 * missing, startDownload fetches it first, and PackDownloadListener performs the same append once
 * the fetch completes. A listener must be set before start, because every callback calls it
 * without a null check.
 */
package app.book.drm;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpChannel;
import downloader.DownloadTask;

public class ChapterPackTask extends DownloadTask {

    ChapterTaskListener listener;

    String packFile;

    private HttpChannel downloader;
    private int chapterIndex;
    int bookId;

    public ChapterPackTask(String packUrl, String chapFile, String packFile, int bookID, int chapterIndex) {
        initTask(packUrl, packFile, 0, true);
        this.bookId = bookID;
        this.chapterIndex = chapterIndex;
        // The field receives chapFile. The packFile parameter is only the download target, which
        // is deleted below.
        this.packFile = chapFile;
        // Removes any earlier download target before the new download begins.
        FILE.delete(packFile);
    }

    public void setListener(ChapterTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFail() {
        listener.onFailed();
    }

    @Override
    public void onFinish() {
        if (FILE.isExist(packFile)) {
            core.appendChapFile(packFile, downloadInfo.path, bookId, null);
            listener.onCompleted();
        } else {
            startDownload();
        }
    }

    @Override
    public void start() {
        listener.onStarted();
        super.start();
    }

    /**
     * Fetches into the path held by the packFile field, tagging the channel with the chapter
     * index.
     */
    private void startDownload() {
        String url = URL.appendUserParams("http://api.books.example/r/download?type=3&bid=" + bookId);
        downloader = new HttpChannel();
        downloader.setTag(String.valueOf(chapterIndex));
        downloader.setListener(new PackDownloadListener(this));
        downloader.downloadToFile(url, packFile);
    }
}
