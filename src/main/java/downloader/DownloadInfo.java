package downloader;

import java.io.Serializable;

/**
 * State of one file download: where it comes from, where it goes, how far it got.
 */
public class DownloadInfo implements Serializable
{
    public static final long serialVersionUID = 3318230461275931562L;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_FAILED = -1;

    public String url;
    public String path;
    public int kind;
    public int status = STATUS_IDLE;
    public float progress;
    public long totalSize;
    public long currentSize;
    public boolean resumable;

    public DownloadInfo(String url, String path, int kind, boolean resumable)
    {
        this.url = url;
        this.path = path;
        this.kind = kind;
        this.resumable = resumable;
    }

    //临时文件, 下载完成后改名为 path
    public String getTempPath()
    {
        return path + ".tmp";
    }

    /**
     * Percent with one decimal, 0 while the total size is unknown.
     */
    public void updateProgress()
    {
        if (totalSize <= 0)
        {
            progress = 0;
            return;
        }
        progress = Math.min(100f, Math.round(currentSize * 1000f / totalSize) / 10f);
    }
}
