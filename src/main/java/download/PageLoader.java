/*
 * Loads one chapter of a book by one of two routes and reports each outcome to PageLoaderManager,
 * which broadcasts it. The constructor starts a TaskListener, an AbstractDownloadTask aimed at the
 * chapter's epub path. load downloads through that task when it holds a URL; otherwise it
 * registers a HeadTask with CartoonHeadManager, whose status comes back through HeadEventHandler.
 * Once the chapter file exists, startDownload reports the start and fetches the chapter's DRM file
 * if it is missing.
 */
package download;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ChapterDecryptor;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.tools.FILE;
import cloudbackup.AbstractDownloadTask;
import cloudbackup.DownloadInfo;
import util.StringUtils;

public class PageLoader {
    private DownloadListener callback;
    public String bookId;
    public int chapterId;
    /**
     * Set only on load's head route; release cancels it if present.
     */
    private HeadTask downloader;
    private TaskListener listener;
    protected String refUrl;
    protected String url;

    /**
     * Maps the task's lifecycle to the loader: finish reports success, success moves on to
     * startDownload, progress reports progress, and pause, cancel, stop and fail report failure.
     */
    private class TaskListener extends AbstractDownloadTask {
        @Override
        protected void onFinish() {
            super.onFinish();
            PageLoader.this.notifySuccess();
        }

        @Override
        protected void onSuccess() {
            super.onSuccess();
            PageLoader.this.startDownload();
        }

        @Override
        protected void onProgress() {
            super.onProgress();
            PageLoader.this.notifyProgress();
        }

        @Override
        public void start() {
            super.start();
            PageLoader.this.notifyFailure();
        }

        @Override
        public void pause() {
            super.pause();
            PageLoader.this.notifyFailure();
        }

        @Override
        public void complete() {
            super.complete();
            // When book info exists for the chapter's head path, a book entry is created with its
            // cover URL.
            CartoonBookInfo info = CartoonHeadManager.getInstance().getCartoonInfo(PATH.getCartoonZyhPath(PageLoader.this.bookId, String.valueOf(PageLoader.this.chapterId)));
            if(info != null) {
                CartoonUtil.createBookNamed(PageLoader.this.bookId, PageLoader.this.chapterId, 1, info.coverUrl);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            PageLoader.this.notifyFailure();
        }

        @Override
        public void stop() {
            super.stop();
            PageLoader.this.notifyFailure();
        }

        @Override
        public void fail() {
            super.fail();
            PageLoader.this.notifyFailure();
        }
    }

    protected PageLoader(String bookId, int chapterId, String url, String refUrl) {
        super();
        this.callback = new HeadEventHandler(this);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.url = url;
        this.refUrl = refUrl;
        this.listener = new TaskListener();
        // Starts the task with an empty URL; the given url and refUrl are kept for the head route
        // in load.
        this.listener.start("", PATH.getEpubPath(bookId, String.valueOf(this.chapterId)), 0, true);
    }

    protected PageLoader(String bookId, int chapterId, String url) {
        super();
        this.callback = new HeadEventHandler(this);
        this.bookId = bookId;
        this.chapterId = chapterId;
        // The url field is cleared; the given URL, with user parameters appended, goes to the task
        // instead.
        this.url = "";
        this.listener = new TaskListener();
        this.listener.start(URL.appendUserParams(url), PATH.getEpubPath(bookId, String.valueOf(this.chapterId)), 0, true);
    }

    public DownloadInfo getInfo() {
        return this.listener == null ? null : this.listener.info;
    }

    protected void load() {
        if(!StringUtils.isEmpty(this.listener.info.url)) {
            this.ensureDownloaded(PATH.getEpubPath(this.bookId, String.valueOf(this.chapterId)), this.listener.info.url);
            return;
        }

        String zyhPath = PATH.getCartoonZyhPath(this.bookId, String.valueOf(this.chapterId));
        String epubPath = PATH.getEpubPath(this.bookId, String.valueOf(this.chapterId));
        CartoonLoader.LoadRequest request = new CartoonLoader.LoadRequest(this.bookId, this.chapterId, 0, epubPath, 11, zyhPath);
        this.downloader = new HeadTask(this.url, request);
        this.downloader.setUrl(this.refUrl);
        // The head task is registered and given its callback before it is started by its file
        // path.
        CartoonHeadManager.getInstance().addHead(this.downloader);
        this.downloader.setListener(this.callback);
        CartoonHeadManager.getInstance().startHead(this.downloader.getFilePath());
    }

    public void cancel() {
        if(this.listener != null) {
            this.listener.cancel();
        }
    }

    protected void release() {
        if(this.downloader != null) {
            // Both tasks are shut down; stopping the TaskListener also reports failure through its
            // stop override.
            this.downloader.cancel();
        }

        if(this.listener != null) {
            this.listener.stop();
        }
    }

    protected void pause() {
        if(this.listener != null) {
            this.listener.pause();
        }
    }

    final void notifySuccess() {
        PageLoaderManager.getInstance().dispatchSuccess(this);
    }

    final synchronized void ensureDownloaded(String path, String downloadUrl) {
        // An empty URL counts as nothing to fetch and reports success; an existing file skips the
        // download and goes straight to startDownload.
        if(StringUtils.isEmpty(downloadUrl)) {
            this.notifySuccess();
            return;
        }

        if(FILE.isExist(path)) {
            this.startDownload();
            return;
        }

        this.listener.setFilePath(downloadUrl);
        this.listener.start();
    }

    private void notifyFailure() {
        PageLoaderManager.getInstance().dispatchFailed(this);
    }

    private void startDownload() {
        PageLoaderManager.getInstance().dispatchStart(this);
        // bookId must be numeric here, or Integer.parseInt throws NumberFormatException.
        String drmPath = DrmRequestHelper.getChapterDrmFilePath(Integer.parseInt(this.bookId), this.chapterId);
        // The DRM file is fetched only when it is not already on disk.
        if(!FILE.isExist(drmPath)) {
            ChapterDecryptor decryptor = new ChapterDecryptor(this.bookId, this.chapterId, new ChapterDecryptor.DecryptResult());
            decryptor.runDrmDownload();
        }
    }

    private void notifyProgress() {
        PageLoaderManager.getInstance().dispatchProgress(this);
    }
}
