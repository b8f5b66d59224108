package downloader;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.ByteRange;
import com.torbedor.net.HttpChannel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One file download. Subclasses react through the on* hooks; the transfer itself goes through
 * HttpChannel into a ".tmp" file that is renamed to downloadInfo.path when complete.
 */
public class DownloadTask implements Serializable
{
    public static final long serialVersionUID = -5561094432361052477L;

    public DownloadInfo downloadInfo;
    public HashMap<String, Object> params;
    public transient HttpChannel channel;
    /**
     * Monitor that notifyWaiters wakes.
     */
    public final Object fileLock = new Object[0];
    public transient DownloadQueue controller;

    public void initTask(String url, String filePathName, int kind, boolean resumable)
    {
        downloadInfo = new DownloadInfo(url, filePathName, kind, resumable);
    }

    public void setParams(HashMap<String, Object> params)
    {
        this.params = params;
    }

    public void setResumable(boolean resumable)
    {
        downloadInfo.resumable = resumable;
    }

    public void setUrl(String url)
    {
        downloadInfo.url = url;
    }

    public void start()
    {
        onPrepare();
        if (channel != null)
        {
            channel.cancel();
        }
        final String tempPath = downloadInfo.getTempPath();
        if (!downloadInfo.resumable)
        {
            FILE.delete(tempPath);
        }
        downloadInfo.status = DownloadInfo.STATUS_RUNNING;
        channel = new HttpChannel();
        channel.setOnHttpEventListener((source, what, obj) ->
        {
            switch (what)
            {
            case 0:
                downloadInfo.status = DownloadInfo.STATUS_FAILED;
                onFail();
                finishInController();
                break;
            case 4:
                ByteRange range = (ByteRange) obj;
                boolean first = downloadInfo.totalSize <= 0 && range.startOffset > 0;
                downloadInfo.totalSize = range.startOffset;
                downloadInfo.currentSize = range.endOffset;
                downloadInfo.updateProgress();
                if (first)
                {
                    onFileTotalSize();
                }
                onProgress();
                break;
            case 7:
                if (!tempPath.equals(downloadInfo.path) && !FILE.rename(tempPath, downloadInfo.path))
                {
                    downloadInfo.status = DownloadInfo.STATUS_FAILED;
                    onFail();
                } else
                {
                    downloadInfo.status = DownloadInfo.STATUS_DONE;
                    downloadInfo.progress = 100f;
                    onFinish();
                }
                finishInController();
                break;
            default:
                break;
            }
        });
        onStart();
        onFileCreated();
        if (downloadInfo.resumable && FILE.isExist(tempPath))
        {
            channel.resumeDownload(downloadInfo.url, tempPath);
        } else
        {
            channel.downloadToFile(downloadInfo.url, tempPath);
        }
    }

    private void finishInController()
    {
        if (controller != null)
        {
            controller.onTaskEnd(this);
        }
    }

    public void pause()
    {
        downloadInfo.status = DownloadInfo.STATUS_PAUSED;
        if (channel != null)
        {
            channel.cancel();
            channel = null;
        }
    }

    //停止与暂停相同: 已下载的临时文件保留
    public void stop()
    {
        pause();
    }

    public void cancel()
    {
        if (channel != null)
        {
            channel.cancel();
            channel = null;
        }
        downloadInfo.status = DownloadInfo.STATUS_IDLE;
        FILE.delete(downloadInfo.getTempPath());
    }

    public void notifyWaiters()
    {
        synchronized (fileLock)
        {
            fileLock.notifyAll();
        }
    }

    public void onPrepare()
    {
    }

    public void onStart()
    {
    }

    public void onFileCreated()
    {
    }

    public void onFileTotalSize()
    {
    }

    public void onProgress()
    {
    }

    public void onWait()
    {
        downloadInfo.status = DownloadInfo.STATUS_WAITING;
    }

    public void onFinish()
    {
    }

    public void onFail()
    {
    }
}
