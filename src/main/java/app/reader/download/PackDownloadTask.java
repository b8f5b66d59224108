/*
 * Downloads one range of chapters packed as a zip, plus the book file itself when that is missing.
 * init builds the request URL with 1-based ids and deletes any old pack; start fetches the book
 * file through HttpChannel into a ".tmp" file that is renamed on completion. When the queue
 * finishes, onFinish unzips the entries into chapter files, records the highest chapter seen and
 * any "end" marker, and opens the current chapter once both files exist. It waits up to ten
 * seconds on fileLock for the book file, then asks the manager to restart from latestChapter while
 * chapters remain. onFail and cancel log the failure, remove the queue entry and, if the book file
 * was requested, post an open-book error.
 */
package app.reader.download;

import com.torbedor.net.HttpEventListener;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import downloader.DownloadTask;

import com.torbedor.net.HttpChannel;

import event.EventBusHelper;

public class PackDownloadTask extends DownloadTask {

    public int currentChapter;
    public int bookId, startChapter;

    /**
     * When false, notifyManager does nothing and the manager's callbacks skip this task.
     */
    public boolean active = true;
    public String downloadUrl;
    public String bookFilePath;
    public int endChapter;
    public boolean fileExists = false;
    /**
     * Outcome of unzipChapters; a restart needs it true.
     */
    public boolean packDownloaded = false;
    /**
     * Set when the zip holds an entry named "end"; it stops further restarts.
     */
    public boolean packEnded = false;
    /**
     * Set only when start launches the book-file download; only then do onFail and cancel post
     * EventOpenBookInfoError.
     */
    public boolean headerRequested;
    /**
     * Starts at the 0-based start id and is raised to the largest chapter number in the entry
     * names. Those numbers are one above chapter ids, which is why getLatestChapter subtracts one.
     */
    public int latestChapter;

    public HttpChannel downloader;

    /**
     * The manager is told first, then the ready event is posted with the current chapter.
     */
    private void openChapter(String chapFilePath) {

        notifyManager(chapFilePath);

        EventOpenBookInfoReady event = new EventOpenBookInfoReady(this.bookFilePath, currentChapter);
        event.setBookId(bookId);
        EventBusHelper.post(event);
    }

    private synchronized void notifyManager(String chapFilePath) {
        // Needs a non-empty path and an active task. The path passed on is rebuilt from
        // currentChapter, not taken from the argument.
        if (chapFilePath != null && !chapFilePath.equals("") && active) {
            PackDownloadManager.getInstance().onPackEnded(this.bookFilePath, PATH.getChapPath(bookId, currentChapter), bookId, currentChapter);
        }
    }

    private void downloadPack() {

        String parsedURL = URL.appendURLParam(URL.DOWNLOAD_TYPE3 + bookId);
        // Writing to ".tmp" keeps a partial download away from bookFilePath, whose existence start
        // and onFinish test.
        String tempLoadPath = bookFilePath + ".tmp";
        // These values are reused as the statistics payload for every logged failure below.
        HashMap<String, String> params = new HashMap<>();
        params.put("u", parsedURL);
        params.put("f", bookFilePath  + "");
        params.put("b", bookId  + "");
        downloader = new HttpChannel();
        downloader.setTag(String.valueOf(startChapter));
        downloader.setListener((HttpEventListener) (bookId1, code, tag) -> {
            // Code 0 is handled as a failure and 7 as completion; other codes are ignored.
            switch (code) {
                case 0:
                    // The failure is reported both to the manager and to this task's own onFail.
                    packDownloaded = false;
                    PackDownloadManager.getInstance().notifyError();
                    // 章节压缩包下载失败
                    onFail();
                    params.put("msg", "net error");
                    statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                    notifyWaiters();
                    downloader = null;
                    break;
                case 7:
                    // 下载完毕
                    if (!FILE.rename(tempLoadPath, bookFilePath)) {
                        onFail();
                        params.put("msg", "rename fail");
                        statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                    } else {
                        if (FILE.getSize(bookFilePath) <= 0) {
                            // 压缩包下载下来，里面啥也没有
                            params.put("msg", "file size error");
                            statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                        }
                    }
                    notifyWaiters();
                    downloader = null;
                    break;
            }
        });
        downloader.download(parsedURL, tempLoadPath);
    }

    /**
     * Chapter ids are 0-based and the URL carries them plus one. Example: start 0 and end 49 send
     * startChapID=1&endChapID=50. currentChapterID is separate from the start so that restarted
     * batches keep the reader's chapter.
     */
    public void init(int bookId, int currentChapterID, int startChapterID, int endChapterID, String url, String bookPath, String packPath) {
        StringBuffer params = new StringBuffer();
        params.append("bookId=" + bookId);
        params.append("&startChapID=" + (startChapterID + 1));
        params.append("&endChapID=" + (endChapterID + 1));
        String finalUrl;
        if (url.indexOf("?") > 0) {
            finalUrl = url + "&" + params.toString();
        } else {
            finalUrl = url + "?" + params.toString();
        }
        super.initTask(URL.appendURLParam(finalUrl), packPath, 0, true);
        currentChapter = currentChapterID;
        packEnded = false;
        this.downloadUrl = url;
        this.bookId = bookId;
        this.startChapter = startChapterID;
        this.endChapter = endChapterID;
        this.bookFilePath = bookPath;
        this.latestChapter = startChapterID;

        LOG.I("LOG", "LOG PackPath startChapID:" + startChapterID + " endChapID:" + endChapterID + " " + packPath);
        // Any old file at the pack path is removed so a stale zip is never unzipped.
        FILE.delete(packPath);
    }

    public String getUrl() {
        return downloadUrl;
    }

    public int getEndChapter() {
        return endChapter;
    }

    @Override
    public void start() {
        super.start();

        HashMap<String, String> params = new HashMap<>();
        params.put("b", bookId + "");
        params.put("c", (startChapter + 1) + "");
        params.put("ec", (endChapter + 1) + "");
        ReadModelFunKt.traceReadEvent("request_batch_download_start", params);

        // The book file is fetched only when a path is set and nothing is there yet.
        if (util.StringUtil.isNotNullString(bookFilePath) && !FILE.isExist(bookFilePath)) {
            headerRequested = true;
            downloadPack();
        }
    }

    public int getLatestChapter() {
        // Converts to a 0-based id. Example: an entry "12_21.cap" sets 21 and gives 20. If no
        // entry raised the value, the initial start id is lowered too, so 10 gives 9, while 0
        // stays 0.
        return latestChapter > 0 ? latestChapter - 1 : latestChapter;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onFinish() {

        // The queue entry is dropped before unzipping, and the zip itself is deleted after.
        PackDownloadManager.getInstance().removeTask(downloadInfo.path);
        packDownloaded = unzipChapters(downloadInfo.path, PATH.getChapDir(), bookId);
        if (packDownloaded) {
            HashMap<String, String> params = new HashMap<>();
            params.put("b", bookId + "");
            params.put("c", (startChapter + 1) + "");
            params.put("ec", (endChapter + 1) + "");
            ReadModelFunKt.traceReadEvent("request_batch_download_ok", params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("b", bookId + "");
            params.put("c", (startChapter + 1) + "");
            params.put("ec", (endChapter + 1) + "");
            params.put("co", "200");
            params.put("bc", "0");
            params.put("msg", "isPackDownSuccess is false");
            ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", params);
        }
        fileExists = FILE.isExist(this.bookFilePath);
        FILE.delete(downloadInfo.path);
        String chapterPath = PATH.getChapPath(bookId, currentChapter);
        if (fileExists && FILE.isExist(chapterPath)) {
            // The chapter is opened directly only when this batch started at the reader's chapter.
            if (startChapter == currentChapter) {
                openChapter(chapterPath);
            }
        }

        // The book file may still be arriving from downloadPack, so the wait lasts up to ten
        // seconds. The recheck then needs both the book file and the chapter file, and opens the
        // chapter whatever the start was.
        if (!fileExists) {
            synchronized (this.fileLock) {
                try {
                    this.fileLock.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.fileExists = FILE.isExist(this.bookFilePath) && FILE.isExist(chapterPath);
                if (fileExists) {
                    openChapter(chapterPath);
                }
            }
        }

        // Example: end 49 with highest entry 21 gives 20 < 49, so unless an "end" entry appeared,
        // a new task continues from chapter id 20.
        if (!this.packEnded && getLatestChapter() < getEndChapter() && packDownloaded) {
            PackDownloadManager.getInstance().restartTask(this);
        } else {
            String ncxPath = PATH.getPackPath(bookId, currentChapter);
            PackDownloadManager.getInstance().removeTask(ncxPath);
        }

        if (latestChapter > 0) {
            Message m = new Message();
            // The raw latestChapter value, not the 0-based one, goes out with message -111.
            m.what = -111;
            m.obj = latestChapter;
            APP.sendMessage(m);
        }
        super.onFinish();
    }

    public void deactivate() {
        active = false;
    }

    @Override
    public void onFail() {
        // Logged with code 0, unlike onFinish's unzip failure, which logs 200.
        HashMap<String, String> params = new HashMap<>();
        params.put("b", bookId + "");
        params.put("c", (startChapter + 1) + "");
        params.put("ec", (endChapter + 1) + "");
        params.put("co", "0");
        params.put("bc", "0");
        params.put("msg", "onError");
        ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", params);
        super.onFail();
        String ncxPath = PATH.getPackPath(bookId, currentChapter);
        PackDownloadManager.getInstance().removeTask(ncxPath);
        APP.sendEmptyMessage(119);
        if (headerRequested) {
            EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), this.currentChapter));
        }
    }

    @Override
    public void setUrl(String text) {
        // Every URL set on this task gets the source parameter for its book.
        super.setUrl(app.eldazo.InternalBookManager.getInstance().appendSourceParam(text, bookId));
    }

    public String getFilePath() {
        return bookFilePath;
    }

    public int getBookId() {
        return bookId;
    }

    @Override
    public void cancel() {
        // The book-file download is stopped and released too, and its queue entry and the
        // manager's current task are cancelled.
        super.cancel();
        if (downloader != null) {
            downloader.cancel();
            downloader.release();
            downloader = null;
        }
        String ncxPath = PATH.getPackPath(bookId, currentChapter);
        PackDownloadManager.getInstance().removeTask(ncxPath);
        PackDownloadManager.getInstance().cancelCurrentTask();
        if (headerRequested) {
            EventBusHelper.post(new EventOpenBookInfoError(String.valueOf(bookId), this.currentChapter));
        }
    }

    // 解压压缩包
    public boolean unzipChapters(String zipPath, String unzipPath, int key) {

        int unzipCheckCount = 0;
        boolean unzipResult = true;

        ZipInputStream inZip = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream istream = null;
        FileOutputStream ostream = null;
        try {

            File file = new File(zipPath);
            istream = new FileInputStream(file);
            inZip = new ZipInputStream(istream);

            // 遍历压缩包
            while (true) {

                ZipEntry zipEntry = inZip.getNextEntry();
                if (zipEntry == null)
                    break;

                String szName = zipEntry.getName();

                if (szName.equalsIgnoreCase("end")) {
                    packEnded = true;
                } else {
                    // The separator is added, but the output path itself comes from
                    // PATH.getChapPath.
                    if (!unzipPath.endsWith("/")) {
                        unzipPath = unzipPath + File.separator;
                    }
                    File chapFile = null;
                    String[] ids = szName.split("_");
                    int parentId = Integer.parseInt(ids[0]);
                    // A name without "_" or ".cap", or with non-digits, throws at this parse. The
                    // outer catch takes it, so the whole unzip returns false.
                    int chapId = Integer.parseInt(ids[1].substring(0, ids[1].indexOf(".cap")));
                    int lastChapId = chapId;
                    if (lastChapId >= latestChapter)
                        latestChapter = lastChapId;

                    String chapPathTmp = PATH.getChapPath(parentId, chapId - 1);

                    LOG.I("LOG", "UNZIP chapPathTmp:" + chapPathTmp + " isPackDownLoadEnd:" + packEnded);

                    try {
                        chapFile = new File(chapPathTmp);
                        if (!zipEntry.isDirectory()) {
                            // Parent folders and the file are created when missing; an existing
                            // chapter file is overwritten.
                            if (!chapFile.exists()) {
                                File parent = chapFile.getParentFile();
                                parent.mkdirs();
                                chapFile.createNewFile();
                            }
                            ostream = new FileOutputStream(chapFile);
                            while (true) {
                                int len = inZip.read(buffer, 0, BUFFER_SIZE);
                                if (len == -1)
                                    break;
                                ostream.write(buffer, 0, len);
                            }
                            ostream.close();

                        } else {
                            boolean mkExistDir = true;
                            if (!chapFile.exists()) {
                                mkExistDir = chapFile.mkdirs();
                            }
                            if (!mkExistDir) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                        unzipCheckCount++;
                        continue;

                    } catch (IOException e) {
                        e.printStackTrace();
                        unzipResult = false;
                        if (chapFile != null && chapFile.exists())
                            chapFile.delete();
                        break;
                    }
                }
            }

            inZip.close();
            istream.close();

        } catch (Exception e) {
            unzipResult = false;
            e.printStackTrace();
        }

        return unzipResult && unzipCheckCount != 0;
    }

    public static final long serialVersionUID = 1291486577381504395L;
    /**
     * Chunk size used to copy each zip entry into its chapter file.
     */
    public static final int BUFFER_SIZE = 8192;
}
