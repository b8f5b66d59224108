/*
 * Fetches one chapter header file and reports the result to a DownloadListener and, when one is
 * set, to a waiter object that other threads can wait on. Both open and download first check the
 * final file; if it already exists, they report success at once and go no further. Downloads write
 * to the path plus .th, and HeadDownloadCallback renames that file before calling onFileReady.
 */
package download;

import android.text.TextUtils;

import app.fee2.BookOpener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.tools.FILE;

import app.http.HttpRequest;

import java.io.File;

public class HeadTask {
    private static final String TEMP_SUFFIX = ".th";
    protected CartoonLoader.ChapterInfo info;
    private HttpRequest downloader;
    private DownloadTask.CompletionFlags waiter;
    private DownloadListener listener;
    private String url;
    private String from;

    public HeadTask(String from, CartoonLoader.ChapterInfo accessInfo) {
        this.from = from;
        this.info = accessInfo;
    }

    public String getFilePath() {
        return this.info.filePath;
    }

    public void setUrl(String Url) {
        this.url = Url;
    }

    public void setWaiter(DownloadTask.CompletionFlags waiter) {
        this.waiter = waiter;
    }

    protected void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Stops any running request, deletes the partial .th file, then reports failure to the waiter
     * and event 3 to the listener.
     */
    protected void cancel() {
        if (this.downloader != null) {
            this.downloader.cancel();
        }

        File file = new File(this.getFilePath() + ".th");
        FILE.deleteFileSafe(file);
        this.notifyWaiter(false);
        this.listener.onDownloadHead(3, this.info);
    }

    /**
     * With no local file, a non-empty from opens the book at this chapter through BookOpener
     * instead of downloading. Otherwise download needs url to be set first, or it reports failure.
     */
    protected void open() {
        if (this.checkLocalFile()) {
            if (!TextUtils.isEmpty(this.from)) {
                BookOpener.setSource("&from=reading");
                BookOpener.open(APP.getCurrActivity(), this.info.bookId, 1, 0, null, String.valueOf(this.info.chapterId), 2);
            } else {
                this.download();
            }

        }
    }

    /**
     * true starts a download with the current url; false reports failure.
     */
    protected void finish(boolean flag) {
        if (flag) {
            this.download();
        } else {
            this.onFailed();
        }

    }

    /**
     * Returns true while the file is missing. When the file exists, it reports success as a side
     * effect and returns false.
     */
    private boolean checkLocalFile() {
        if (FILE.isExist(this.info.filePath)) {
            this.onFileReady(this.info.filePath);
            return false;
        } else {
            return true;
        }
    }

    void onFileReady(String path) {
        this.notifyWaiter(true);
        this.listener.onDownloadHead(1, this.info);
    }

    final void onFailed() {
        this.notifyWaiter(false);
        this.listener.onDownloadHead(2, this.info);
    }

    /**
     * Sets both flags and wakes every thread waiting on the waiter's monitor. A null waiter is
     * skipped.
     */
    private void notifyWaiter(boolean flag) {
        if (this.waiter != null) {
            synchronized (this.waiter) {
                this.waiter.finished = true;
                this.waiter.succeeded = flag;
                this.waiter.notifyAll();
            }
        }

    }

    private void download() {
        if (this.checkLocalFile()) {
            if (TextUtils.isEmpty(this.url)) {
                this.onFailed();
            } else {
                this.downloader = new HttpRequest();
                this.downloader.setListener(new HeadDownloadCallback(this));
                this.downloader.downloadToFile(URL.appendUserParams(this.url), this.getFilePath() + ".th");
            }
        }
    }
}
