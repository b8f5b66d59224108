/*
 * Downloads a book's chapters in batches. startBatchDownload registers a DownloadInfo in
 * pendingTasks, shows a cancellable dialog and requests batch info over HTTP. BatchNetListener
 * passes the reply to parseBatchInfo, which fills in the info and starts the first pack download.
 * Each finished pack is unzipped into per-chapter files and progress advances; another pack is
 * then requested until an end marker or the chapter maximum is reached. DownloadInfo fields are
 * reused: url holds the book id, name the pack URL, bookId the start chapter, resourceId the
 * server's download count and mode a count of extracted chapters. One HttpChannel and one current
 * pack task are shared by all books.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DalbeToDownloader;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import downloader.DownloadTask;
import com.torbedor.net.HttpChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 *
 * book batch download manager
 */
public class BatchDownloadManager {

    /**
     * Shared manager, created on the first getInstance call.
     */
    private static BatchDownloadManager instance = null;

    private HttpChannel downloader;

    /**
     * Keyed by book path. An entry exists from createTaskInfo until cancelDownload or a failed
     * parseBatchInfo removes it, and isDownloading reports whether it is present.
     */
    public LinkedHashMap<String, DownloadInfo> pendingTasks = new LinkedHashMap<String, DownloadInfo>();

    /**
     * Told after each pack: true when the batch has ended, false when another pack follows.
     */
    private DownloadCallback batchListener;

    /**
     * The running pack task. Each startChapterDownload replaces it and cancelDownload cancels it.
     */
    private BatchDownloadTask currentTask;

    /**
     * A book path is added after each pack's onFinish, whether or not the unzip succeeded. Nothing
     * here removes entries, so isCompleted stays true once any pack of that book has finished.
     */
    private ArrayList<String> completedKeys = new ArrayList<String>();

    private BatchDownloadManager() {
    }

    /**
     * Creates the manager lazily on the first call and returns that same instance afterwards.
     */
    public static BatchDownloadManager getInstance() {
        if (instance == null) {
            synchronized (BatchDownloadManager.class) {
                instance = new BatchDownloadManager();
            }
            return instance;
        }
        return instance;
    }

    public synchronized void setBatchListener(DownloadCallback listener) {
        batchListener = listener;
    }

    /**
     * Downloads one pack of chapters that starts at info.progress. onFinish unzips the pack and
     * then either ends the batch or chains the next pack from the updated progress. reachedEnd is
     * set by unzipPack. cancelled records a cancel so that onFinish stops instead of chaining.
     */
    private class BatchDownloadTask extends DownloadTask {

        private DownloadInfo info;
        private boolean reachedEnd;
        private boolean cancelled;

        protected BatchDownloadTask(DownloadInfo info) {
            reachedEnd = false;
            this.info = info;
            cancelled = false;
        }

        @Override
        public void cancel() {
            cancelled = true;
            super.cancel();
        }

        @Override
        public void onFail() {
            super.onFail();
            // The batch is removed before the toast, so the same book path can be started again.
            BatchDownloadManager.getInstance().cancelDownload(info.path);
            APP.showToast(APP.getResources().getString(R.string.download_fail));
        }

        @Override
        public void onFinish() {
            // Captured before unzipPack moves info.progress, so the newly stored chapter range can
            // be computed afterwards.
            int lastProgress = info.progress;
            String chapPath = PATH.getChapDir();

            // downloadInfo is the inherited DownloadTask field set by initTask. info.url carries
            // the book id, which unzipPack uses to filter entries.
            boolean isSuccess = unzipPack(downloadInfo.path, chapPath, info.url);

            completedKeys.add(info.path);

            // A failed unzip deletes the pack file. After a successful one the file stays until
            // startChapterDownload deletes its path before the next fetch.
            if (!isSuccess) {
                FILE.delete(downloadInfo.path);
            }

            // The cancel check runs after the unzip, so chapters from this last pack are still
            // kept.
            if (cancelled) {
                BatchDownloadManager.this.cancelDownload(info.path);
                return;
            }

            // Progress keeps advancing while needsChapterDownload returns false, so that call
            // decides where the next pack starts. Example: false for 10 and 11, true for 12,
            // leaves progress at 12.
            while (!OnlineBook.needsChapterDownload(info.path, info.progress)) {
                info.progress++;
            }

            // Example: a batch that was at 5 before this pack and is now at 12 enqueues chapters 6
            // through 12.
            DalbeToDownloader.enqueueRange(info.url, lastProgress + 1, info.progress);

            // The batch ends on an end marker, on a chapter id at or beyond totalSize, or when
            // progress has reached totalSize. cancelDownload then drops the pending entry.
            if (reachedEnd || info.progress >= info.totalSize) {
                BatchDownloadManager.this.cancelDownload(info.path);
                if (batchListener != null) {
                    batchListener.onDownloadResult(info, true);
                }
            } else {
                if (batchListener != null) {
                    batchListener.onDownloadResult(info, false);
                }
                // More chapters remain, so the next pack is fetched from the new progress after
                // the listener has been given false.
                BatchDownloadManager.this.startChapterDownload(info);
            }
        }

        /**
         * Writes each chapter entry to PATH.getChap2Path(bid, cid - 1) and tracks the highest
         * chapter id seen. Returns true only if no exception occurred and at least one entry was
         * written. If the highest id never passed the starting progress, totalSize is clamped to
         * progress, so onFinish ends the batch. Example: starting at 20 with entries only up to 20
         * gives totalSize 20. Otherwise progress takes the highest id: entries 21 to 30 give 30.
         */
        private boolean unzipPack(String packFile, String chapDir, int bookID) {
            byte[] iUtilBuffer = new byte[4096];
            boolean success = true;
            boolean init = false;
            int progress = info.progress;

            try {
                File f = new File(packFile);
                InputStream iss = new FileInputStream(f);
                ZipInputStream zis = new ZipInputStream(iss);

                try {
                    ZipEntry entry;
                    while ((entry = zis.getNextEntry()) != null) {
                        String entryName = entry.getName();
                        // An entry named end, in any letter case, only sets the flag and writes no
                        // file.
                        if (entryName.equalsIgnoreCase("end")) {
                            reachedEnd = true;
                            continue;
                        }

                        if (!chapDir.endsWith("/")) {
                            chapDir += File.separator;
                        }

                        File file = null;

                        // entry names look like "<bookId>_<chapterId>.cap"
                        String[] ss = entryName.split("_");
                        // Example: "12_35.cap" yields bid 12 and cid 35. A name with no underscore
                        // or no ".cap" throws, and the outer catch then ends the whole extraction
                        // as a failure.
                        int bid = Integer.parseInt(ss[0]);
                        int cid = Integer.parseInt(ss[1].substring(0, ss[1].indexOf(".cap")));

                        // Entries for another book are skipped and do not count toward progress or
                        // mode.
                        if (bid != bookID) {
                            continue;
                        }

                        if (!reachedEnd) {
                            // A chapter id at or beyond totalSize, which is maxChapId from the
                            // server, marks the end.
                            reachedEnd = (cid >= info.totalSize);
                        }

                        if (cid > progress) {
                            progress = cid;
                        }

                        info.mode++;

                        // Chapter ids are 1-based and file indexes 0-based, so cid 35 is stored at
                        // index 34.
                        int index = cid - 1;

                        String chapPath = PATH.getChap2Path(bid, index);
                        try {
                            file = new File(chapPath);
                            if (!entry.isDirectory()) {
                                if (!file.exists()) {
                                    file.getParentFile().mkdirs();
                                }
                                file.createNewFile();

                                FileOutputStream fos = new FileOutputStream(file);
                                int b = 0;
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // so this copies exactly one chapter.
                                while ((b = zis.read(iUtilBuffer, 0, 4096)) != -1) {
                                    fos.write(iUtilBuffer, 0, b);
                                }

                                fos.close();
                            } else {
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            }
                            init = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            success = false;
                            break;
                        }
                    }
                    zis.close();
                    iss.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }

            if (info.progress == progress) {
                info.totalSize = progress;
            } else {
                info.progress = progress;
            }

            return success && init;
        }
    }

    /**
     * Shows a toast and returns if this book path is already pending. Otherwise it registers a new
     * info with progress set to startChapter and totals of 0, then shows the fee dialog, whose
     * cancel stops this batch, and requests batch info for the book id.
     */
    public synchronized void startBatchDownload(int bookID, final int startChapter, final String bookPath, int count) {

        if (pendingTasks.containsKey(bookPath)) {
            APP.showToast(APP.getResources().getString(R.string.chap_download_ing));
            return;
        }

        // Stops the shared channel and the current pack task, whichever book they serve.
        cancelDownload(bookPath);

        final DownloadInfo info = createTaskInfo(bookID, bookPath, startChapter, 0, 0, "");

        // A fresh channel is created per batch, and its listener routes the reply to
        // parseBatchInfo.
        downloader = new HttpChannel();
        downloader.setListener(new BatchNetListener(this, info));

        APP.showCallbackDialog(APP.getResources().getString(R.string.chap_download_fee_infor), new BatchCancelListener(this, info), bookPath);

        String url = "http://api.books.example/store/u/p/api.php?Act=batchDownloadChapteres&bid=" + info.url;

        downloader.getString(URL.appendUserParams(url));
    }

    /**
     * Hides the progress dialog, then reads the reply. A missing code, body, type, downUrl,
     * assetInfo or fileName throws. maxChapId goes to totalSize, downUrl to name and downloadCount
     * to resourceId. The first pack starts only when code is 0, the start chapter is below
     * maxChapId and type is nonzero.
     */
    final void parseBatchInfo(String json, DownloadInfo info) {
        APP.hideProgressDialog();
        try {
            JSONObject object = new JSONObject(json);
            int resCode = object.getInt("code");
            object.optString("msg", "");

            object = object.optJSONObject("body");

            int maxChapId = object.optInt("maxChapId", 0);

            int type = object.getInt("type");
            String fileUrl = object.getString("downUrl");
            object.getString("assetInfo");
            object.getString("fileName");
            int needChapterCount = object.optInt("downloadCount", 0);

            info.totalSize = maxChapId;
            info.name = fileUrl;
            info.resourceId = needChapterCount;

            if (resCode == 0 && info.bookId < info.totalSize && type != 0) {
                startChapterDownload(info);
                return;
            }

            // Every other case goes to the catch block, which drops the pending entry and shows
            // the chap_download_buy_fail toast.
            throw new Exception();

        } catch (Exception e) {
            pendingTasks.remove(info.path);
            APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
        }
    }

    /**
     * Removes only bookPath from pendingTasks, but it cancels the shared channel and current task
     * whichever book they belong to. currentTask is not cleared. Its cancel sets the cancelled
     * flag, so a later onFinish stops instead of chaining.
     */
    public synchronized void cancelDownload(String bookPath) {
        if (downloader != null) {
            downloader.cancel();
        }

        if (currentTask != null) {
            currentTask.cancel();
        }

        pendingTasks.remove(bookPath);

        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    public boolean isDownloading(String bookPath) {
        if (pendingTasks.containsKey(bookPath)) {
            return true;
        }
        return false;
    }

    /**
     * True once any pack of the book has finished; see completedKeys.
     */
    public boolean isCompleted(String bookPath) {
        if (completedKeys.contains(bookPath)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The pack is cached at the cache dir plus the book id plus ".pack" and deleted first. It is
     * fetched from the downUrl stored by parseBatchInfo with startChapID set to the current
     * progress. Example: progress 12 appends "&startChapID=12".
     */
    private void startChapterDownload(DownloadInfo task) {
        currentTask = new BatchDownloadTask(task);
        String packPath = PATH.getCacheDir() + task.url + ".pack";

        FILE.delete(packPath);

        String packUrl = task.name + "&startChapID=" + task.progress;
        currentTask.initTask(URL.appendUserParams(packUrl), packPath, 0, true);
        currentTask.start();
    }

    /**
     * bookId and progress both start at startChapter. bookId keeps that start value for the check
     * in parseBatchInfo, while progress advances with each pack.
     */
    private DownloadInfo createTaskInfo(int bookId, String bookPath, int startChapter, int totalSize, int resourceId, String resourceName) {
        DownloadInfo info = new DownloadInfo();
        info.url = bookId;
        info.path = bookPath;
        info.resourceId = resourceId;
        info.name = resourceName;
        info.totalSize = totalSize;
        info.bookId = startChapter;
        info.progress = startChapter;

        pendingTasks.put(bookPath, info);

        return info;
    }

}
