/*
 * Represents one chapter download, which can reach the file in two ways. When the task already has
 * a URL, prepare downloads straight to the chapter path. Otherwise prepare builds a ChapterTask,
 * registers it with CartoonHeadManager and starts it, and the listener's ACTION_RESOLVE then looks
 * up the resolved URL before downloading. The inner TaskState extends the downloader's task and
 * posts a DownloadManager event after each lifecycle step.
 */
package ba;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import aa.BookOpener;
import com.torbedor.iReader.cartoon.CartoonLoader;
import com.torbedor.iReader.cartoon.ChapterDecryptor;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import download.DownloadListener;
import downloader.DownloadInfo;
import util.StringUtil;

public class DownloadTask {

    public String bookId;
    public int chapterIndex;
    public String name;
    public String sourceUrl;

    public TaskState state;

    /**
     * Keeps url as sourceUrl for head resolution and leaves the download URL empty, so prepare
     * takes the CartoonHeadManager path.
     */
    public DownloadTask(String bookId, int chapterIndex, String name, String url) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.name = name;
        this.sourceUrl = url;
        state = new TaskState();
        state.initTask("", PATH.getChapterPath(bookId, String.valueOf(this.chapterIndex)), 0, true);
    }

    /**
     * Builds the download URL at once and leaves sourceUrl null, so prepare downloads directly.
     */
    public DownloadTask(String bookId, int chapterIndex, String url) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.name = "";
        state = new TaskState();
        state.initTask(URL.buildUrl(url), PATH.getChapterPath(bookId, String.valueOf(this.chapterIndex)), 0, true);
    }

    public ChapterTask task;

    public DownloadListener callback = new DownloadListener() {
        @Override
        public void onDownloadHead(int action, CartoonLoader.ChapterInfo param) {
            // ACTION_CANCEL goes through DownloadManager, which dispatches COMMAND_CANCEL to this
            // book's queue; that removes and cancels this task.
            switch (action) {
                case DownloadCallback.ACTION_REMOVE: {
                    postEvent910004();
                    break;
                }
                case DownloadCallback.ACTION_RESOLVE: {
                    // A missing ChapterTask for the head path posts the same event as onFail.
                    ChapterTask info = CartoonHeadManager.getInstance().mStack.get(param.headPath);
                    if (info == null) {
                        postEvent910004();
                    } else {
                        downloadOrSkip(param.savePath, info.url);
                    }
                    break;
                }
                case DownloadCallback.ACTION_CANCEL: {
                    DownloadManager.getInstance().cancelTask(bookId, param.chapterId);
                    break;
                }
            }
        }
    };

    public void releaseState() {
        if (state != null) {
            state.onWait();
        }
    }

    public void prepare() {
        if (!StringUtil.isNullString(state.downloadInfo.url)) {
            downloadOrSkip(PATH.getChapterPath(bookId, String.valueOf(chapterIndex)), state.downloadInfo.url);
            return;
        }
        String key = PATH.getCartoonZyhPath(bookId, String.valueOf(chapterIndex));
        String filePath = PATH.getChapterPath(bookId, String.valueOf(chapterIndex));
        // The key and file path come from the same book id and chapter index that cancelTask and
        // onFileTotalSize use to find this head task again.
        CartoonLoader.ChapterInfo param = new CartoonLoader.ChapterInfo(bookId, chapterIndex, 0, filePath, 11, key);
        task = new ChapterTask(name, param);
        task.setUrl(sourceUrl);
        CartoonHeadManager.getInstance().addTask(task);
        // The callback is set after the task is registered and before startTask runs it.
        task.setCallback(callback);
        CartoonHeadManager.getInstance().startTask(task.getTaskKey());
    }

    public void pause() {
        if (state != null) {
            state.pause();
        }
    }

    public DownloadInfo getState() {
        return state == null ? null : state.downloadInfo;
    }

    /**
     * Cancels the head task only if prepare created one, then cancels the download state.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        if (state != null) {
            state.cancel();
        }
    }

    private synchronized void downloadOrSkip(String file, String url) {
        // An empty URL posts the same event as onFail, and an existing file posts the same event
        // as onFinish without downloading; otherwise the URL is set before start.
        if (StringUtil.isNullString(url)) {
            postEvent910004();
            return;
        }
        if (FILE.isExist(file)) {
            postEvent910003();
            return;
        }
        state.setUrl(url);
        state.start();
    }

    public class TaskState extends downloader.DownloadTask {
        public static final long serialVersionUID = -2671809097555539235L;

        @Override
        public void start() {
            super.start();
            postEvent910006();
        }

        @Override
        public void cancel() {
            super.cancel();
            postEvent910006();
        }

        @Override
        public void pause() {
            super.pause();
            postEvent910006();
        }

        @Override
        public void stop() {
            super.stop();
            postEvent910006();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            postEvent910003();
        }

        @Override
        public void onFail() {
            super.onFail();
            postEvent910004();
        }

        @Override
        public void onProgress() {
            super.onProgress();
            postEvent910005();
        }

        @Override
        public void onFileTotalSize() {
            super.onFileTotalSize();
            // Looks up the head task by the key prepare used; when one is found,
            // BookOpener.createBookNamed receives its file path.
            String key = PATH.getCartoonZyhPath(bookId, String.valueOf(chapterIndex));
            ChapterTask info = CartoonHeadManager.getInstance().mStack.get(key);
            if (info != null) {
                BookOpener.createBookNamed(bookId, chapterIndex, 1, info.info.filePath);
            }
        }

        @Override
        public void onWait() {
            super.onWait();
            postEvent910006();
        }
    }

    private void postEvent910006() {
        DownloadManager.getInstance().postEvent910006(this);
    }

    private void postEvent910005() {
        DownloadManager.getInstance().postEvent910005(this);
    }

    private void postEvent910004() {
        DownloadManager.getInstance().postEvent910004(this);
    }

    /**
     * Besides the event, parses bookId as an int, so a non-numeric id throws
     * NumberFormatException, and runs a ChapterDecryptor DRM download when that file is missing.
     */
    private void postEvent910003() {
        DownloadManager.getInstance().postEvent910003(this);
        String icon = DrmRequestHelper.getChapterDrmFilePath(Integer.parseInt(bookId), chapterIndex);
        if (!FILE.isExist(icon)) {
            ChapterDecryptor mLogo = new ChapterDecryptor(bookId, chapterIndex, new ChapterDecryptor.DecryptResult());
            mLogo.runDrmDownload();
        }
    }

}
