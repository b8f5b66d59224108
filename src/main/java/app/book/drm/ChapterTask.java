package app.book.drm;

import cloudbackup.AbstractDownloadTask;
import com.torbedor.iReader.tools.FILE;

import app.eldazo.InternalBookManager;

public class ChapterTask extends AbstractDownloadTask {
    private int bookId;
    private int chapterIndex;

    public void prepare(int bookId, int chapterIndex, String baseUrl, String path) {
        // The task is started before bookId and chapterIndex are assigned.
        start(baseUrl, path, 0, true);
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        // The target file is deleted after start, so the chapter is written into an empty file.
        FILE.delete(path);
    }

    @Override
    public void rewriteUrl(String url) {
        super.rewriteUrl(InternalBookManager.getInstance().appendSourceParam(url, bookId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When a chapter task starts, its path is paused in the manager and the pending queue is
        // cleared.
        PageCacheManager.getInstance().pauseTask(taskInfo.path);
        PageCacheManager.getInstance().reset();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Removing this task frees its slot before the next pending chapter is started.
        PageCacheManager.getInstance().removeTask(taskInfo.path);
        PageCacheManager.getInstance().startNext();
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
