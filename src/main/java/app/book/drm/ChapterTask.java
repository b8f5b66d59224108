/*
 * Downloads one chapter of a book straight to its chapter path and reports the outcome to
 * PageCacheManager. On finish the manager removes the entry and starts the next pending chapter;
 * on failure it drops the entry and resets its whole queue. The book id and chapter index kept by
 * prepare are read back when the manager moves a parked task into its queue.
 */
package app.book.drm;

import downloader.DownloadTask;
import com.torbedor.iReader.tools.FILE;

import app.eldazo.InternalBookManager;

public class ChapterTask extends DownloadTask {
    private int bookId;
    private int chapterIndex;

    public void prepare(int bookId, int chapterIndex, String baseUrl, String path) {
        initTask(baseUrl, path, 0, true);
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        // Any existing chapter file is deleted, so the download starts from an empty file.
        FILE.delete(path);
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(InternalBookManager.getInstance().appendSourceParam(url, bookId));
    }

    @Override
    public void onFail() {
        super.onFail();
        PageCacheManager.getInstance().onTaskFail(downloadInfo.path);
        // One failure clears every parked chapter and cancels the running ones, not just this
        // task.
        PageCacheManager.getInstance().reset();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        PageCacheManager.getInstance().removeTask(downloadInfo.path);
        PageCacheManager.getInstance().startNext();
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
