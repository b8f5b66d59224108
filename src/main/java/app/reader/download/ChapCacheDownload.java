/*
 * Downloads one chapter file for the chapter queue and reports back to the ChapDownloadQueue
 * singleton: a finish hands the queue its next parked chapter, while a failure clears the whole
 * queue.
 */
package app.reader.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import downloader.DownloadTask;
import request.ChapUrlBuilder;

public class ChapCacheDownload extends DownloadTask
{
    public static final long serialVersionUID = 8462839985167882650L;

    public int bookId;
    public int chapIndex;

    /**
     * Any file already at fileName is deleted so the download starts into an empty target;
     * fileName is the chapter path that the queue uses as its key.
     */
    public void init(int bookId, int chapIndex, String url, String fileName)
    {
        super.initTask(url, fileName, 0, true);//单章
        LOG.E("bookdetail", "ChapCacheDownload init " + bookId + " " + chapIndex);
        this.bookId = bookId;
        this.chapIndex = chapIndex;
        FILE.delete(fileName);
    }

    //下载完成
    @Override
    public void onFinish()
    {
        super.onFinish();
        APP.postMessage(111, downloadInfo.path);
        ChapDownloadQueue.getInstance().onTaskFinish(downloadInfo.path);
        ChapDownloadQueue.getInstance().startNextTask();
    }

    public int getBookId()
    {
        return bookId;
    }

    //下载失败
    @Override
    public void onFail()
    {
        super.onFail();
        ChapDownloadQueue.getInstance().onTaskFail(downloadInfo.path);
        // reset drops every parked chapter and cancels all queued tasks, so one failed chapter
        // stops the rest.
        ChapDownloadQueue.getInstance().reset();
    }

    @Override
    public void setUrl(String strSrcUrl)
    {
        super.setUrl(ChapUrlBuilder.getInstance().build(strSrcUrl, bookId));
    }

    public int getChapIndex()
    {
        return chapIndex;
    }

}
