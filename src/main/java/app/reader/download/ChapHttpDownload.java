/*
 * Downloads a chapter file, merges it into the book file at filePath and reports the result
 * through a ChapDownloadCallback. When the chapter arrives, onFinish merges it at once if the book
 * file exists. Otherwise startDownload first fetches the book header into that path and merges
 * when that download completes. Both merge routes log the same statistics and then call
 * onChapDone; a network error or an empty header goes through onFail to onChapFailed. A listener
 * must be set with setListener before the task runs, because start, onFinish and onFail call it
 * without a null check.
 */
package app.reader.download;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import report.ChapterMergeReporter;

import java.util.HashMap;

import downloader.DownloadTask;

import com.torbedor.net.HttpChannel;

public class ChapHttpDownload extends DownloadTask
{
    public static final long serialVersionUID = 2906373511336458426L;
    public HttpChannel httpTask;
    public String filePath;
    public int bookId;
    public int taskType;
    public ChapDownloadCallback listener;

    /**
     * movedFrom is stored as filePath, the book file; filePathName is the chapter download target
     * and is deleted first so the download starts empty.
     */
    public ChapHttpDownload(String srcUrl, String movedFrom, String filePathName,
                            int bookId, int taskType)
    {
        super();

        super.initTask(srcUrl, filePathName, 0, true);
        this.bookId = bookId;
        this.taskType = taskType;
        this.filePath = movedFrom;
        FILE.delete(filePathName);//路径名
    }

    public static String getFilePath(ChapHttpDownload task)
    {
        return task.filePath;
    }

    public static ChapDownloadCallback getListener(ChapHttpDownload task)
    {
        return task.listener;

    }

    public static int getBookId(ChapHttpDownload task)
    {
        return task.bookId;
    }

    private void startDownload()
    {
        String strUrl = URL.appendURLParam(URL.DOWNLOAD_TYPE3 + bookId);
        final HashMap<String, String> params = new HashMap<>();
        params.put("u", strUrl);
        params.put("f", "" + filePath);
        params.put("b", "" + bookId);

        httpTask = new HttpChannel();
        httpTask.setTag(String.valueOf(taskType));
        httpTask.setOnHttpEventListener(new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel plugin, int errorType, Object msg)
            {
                switch (errorType)
                {
                // Event 0 is reported through onFail, so the listener sees onChapFailed.
                case 0:
                    onFail();

                    params.put("msg", "net error");
                    statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                    break;
                case 7:

                    // An empty header is deleted and reported as a failure; no merge is attempted.
                    if (FILE.getSize(getFilePath(ChapHttpDownload.this)) <= 0)
                    {
                        FILE.delete(getFilePath(ChapHttpDownload.this));
                        onFail();
                        params.put("msg", "file size error");
                        statistic.TechEventLog.error("network", "download_header_fail", params, "HeaderError");
                        break;
                    }

                    ZLError error = new ZLError();
                    boolean isMerge = core.appendChapFile(getFilePath(ChapHttpDownload.this), downloadInfo.path, getBookId(ChapHttpDownload.this), error);

                    // The merge report uses a fresh map and a chapter index parsed from the
                    // chapter path, so the header's u and f entries are not sent with it.
                    HashMap<String, String> params = new HashMap<>();
                    int chapIndex = PATH.parseChapterIndex(downloadInfo.path);

                    params.put("b", getBookId(ChapHttpDownload.this) + "");
                    params.put("c", chapIndex + 1 + "");
                    params.put("m", "block_headerDownload");

                    // A false merge is still logged as success when the book already holds the
                    // chapter; only a missing chapter is logged as a failure and sent to
                    // ChapterMergeReporter.
                    if (!isMerge)
                    {
                        params.put("co", error.code + "");
                        if (core.hasChap(getFilePath(ChapHttpDownload.this), chapIndex))
                        {
                            statistic.TechEventLog.info("Read", "merge_chapter_file_success", params, error.code + "");
                        }
                        else
                        {
                            statistic.TechEventLog.error("Read", "merge_chapter_file_failure", params, error.code + "");
                            ChapterMergeReporter.report(getBookId(ChapHttpDownload.this) + "", chapIndex + "", downloadInfo.path);
                        }
                    }
                    else
                    {
                        statistic.TechEventLog.info("Read", "merge_chapter_file_success", params);
                    }

                    // onChapDone is called after any merge attempt, including one logged as a
                    // failure.
                    getListener(ChapHttpDownload.this).onChapDone();
                    break;
                default:
                    break;
                }
            }
        });
        // The header is written directly to filePath, the same path onFinish checks.
        httpTask.download(strUrl, filePath);
    }

    @Override
    public void start()
    {
        listener.onChapCanceled();
        super.start();
    }

    @Override
    public void onFinish()
    {
        // The book file decides the route: if it exists the merge happens now, otherwise the
        // header is fetched first and merged in its callback.
        if (FILE.isExist(filePath))
        {
            ZLError error = new ZLError();
            boolean isMerge = core.appendChapFile(filePath, downloadInfo.path, bookId, error);
            HashMap<String, String> params = new HashMap<>();
            int chapIndex = PATH.parseChapterIndex(downloadInfo.path);

            params.put("b", bookId + "");
            // Chapters are reported one-based: a parsed index of 0 is sent as "c" = "1".
            params.put("c", chapIndex + 1 + "");
            params.put("m", "block_onFinish");

            if (!isMerge)
            {
                params.put("co", error.code + "");
                if (core.hasChap(filePath, chapIndex))
                {
                    statistic.TechEventLog.info("Read", "merge_chapter_file_success", params, error.code + "");
                }
                else
                {
                    statistic.TechEventLog.error("Read", "merge_chapter_file_failure", params, error.code + "");
                    ChapterMergeReporter.report(bookId + "", chapIndex + "", downloadInfo.path);
                }
            }
            else
            {
                statistic.TechEventLog.info("Read", "merge_chapter_file_success", params);
            }

            listener.onChapDone();
        }
        else
        {
            startDownload();
        }

    }

    @Override
    public void onFail()
    {

        listener.onChapFailed();
    }

    public void setListener(ChapDownloadCallback listener)
    {
        this.listener = listener;
    }
}
