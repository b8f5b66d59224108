/*
 * Holds one download's state and drives it through DownloadClient. init wraps the URL, path and
 * flags in a DownloadInfo, and restart and resume both call startDownload. startDownload may
 * delete the temp file, adds a Range header when progress is partial, and keeps the returned Call.
 * Its listener writes sizes and progress back into info, renames the temp file on completion, and
 * sets the status to done or failed. Empty hooks such as onProgress give subclasses a place to
 * react.
 */
package ka;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;

public class DownloadTask implements Serializable {
    public int progress;
    public static final long serialVersionUID = -118624299459668687L;
    public Call call;
    public HashMap<String, Object> extras = new HashMap<>();
    public DownloadInfo info;
    public long lastUpdate;
    /**
     * A zero-length array used only as a monitor; notifyWaiters wakes any thread waiting on it.
     */
    public final Object lock = new Object[0];
    public int taskId;
    public boolean resumable;

    /**
     * Copies each entry into this task's map, with later values overwriting equal keys; a null map
     * is ignored.
     */
    public void putExtras(HashMap<String, Object> extras) {
        if (extras == null) {
            return;
        }
        Iterator<String> iterator = extras.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = extras.get(key);
            this.extras.put(key, value);
        }
    }

    public void setStatus(int state) {
        if (info != null) {
            info.status = state;
        }
    }

    /**
     * Defaults computeSize to true, so startDownload keeps the temp file and may continue from the
     * recorded size.
     */
    public void init(String url, String filePath, int id, boolean onlyWifi) {
        init(url, filePath, id, onlyWifi, true);
    }

    public void init(String url, String filePath, int id, boolean onlyWifi, boolean computeSize) {
        taskId = id;
        progress = 0;
        this.info = new DownloadInfo(filePath, url, id, computeSize, onlyWifi);
    }

    public static final int STATUS_IDLE = 0;

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_DELETED = 5;
    public static final int STATUS_CANCELED = -2;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_RETRY = 6;
    public static final int STATUS_EXPIRED = 7;
    /**
     * Stopped shares the value 3 with paused.
     */
    public static final int STATUS_STOPPED = STATUS_PAUSED;

    public void onStart() {
    }

    public void onProgress() {
    }

    public void onFinish() {
    }

    public void onRangeReady() {
    }

    public void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void setUrl(String url) {
        info.url = url;
    }

    public void setInfo(DownloadInfo info) {
        progress = 0;
        this.info = info;
    }

    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    public void abort() {
        info.status = STATUS_FAILED;
        progress = 0;
    }

    public void toIdle() {
        if (info != null) {
            info.status = STATUS_IDLE;
        }
    }

    public void markDone() {
        info.status = STATUS_DONE;
    }

    public void markFailed() {
        info.status = STATUS_FAILED;
    }

    /**
     * startDownload runs first, so the status becomes WAITING only when a Call was created;
     * initialSize is then read from the temp file on disk.
     */
    public void restart() {
        startDownload();
        if (info != null && call != null) {
            info.status = STATUS_WAITING;
            info.initialSize = (int) FILE.getSize(info.tempPath);
        }
    }

    public void resume() {
        startDownload();
        if (call == null || info == null) {
            markFailed();
            return;
        }
        String range = "bytes=" + info.initialSize + "-";
        info.status = STATUS_WAITING;
        info.initialSize = (int) FILE.getSize(info.tempPath);
        String m = info.url + "_________" + info.tempPath;
    }

    public void reset() {
        info.status = STATUS_PAUSED;
        progress = 0;
    }

    private void startDownload() {
        // Without computeSize the download starts from byte zero, so any earlier temp file is
        // removed first.
        if (!info.computeSize) { //不续传时先删除旧的临时文件
            FILE.delete(info.tempPath);
        }
        RequestParams params = new RequestParams();
        params.url = info.url;
        if (info.computeSize) { //从已下载的位置继续
            long currentSize = info.currentSize;
            // Range is sent only for partial progress. For example, currentSize 4096 of 10000
            // sends bytes=4096-, while 0 or a size that has reached the total sends no Range.
            if (currentSize > 0 && currentSize < info.totalSize) {
                params.putHeader("Range", "bytes=" + info.currentSize + "-");
            }
        }
        lastUpdate = System.currentTimeMillis();
        call = DownloadClient.getInstance().download(params, info.tempPath, new DownloadListener() {

            @Override
            public void onProgressChanged(long currentSize, long totalSize) {
                // A currentSize of 0 means a fresh download, so its first update takes totalSize
                // from the client and fires onRangeReady.
                if (info.currentSize == 0) {
                    info.totalSize = totalSize;
                    onRangeReady();
                }
                info.initialSize = currentSize;
                info.currentSize = currentSize;
                info.progress = DownloadInfo.updateProgress(info, info.totalSize, currentSize);
                onProgress();
            }

            @Override
            public void onFailed() {
                markFailed();
            }

            @Override
            public void onCompleted(File file) {
                // A missing temp file counts as failure even though the response was read.
                if (!FILE.isExist(info.tempPath)) {
                    markFailed();
                    return;
                }
                if (!info.tempPath.equals(info.path)) { //临时文件和正式文件名不一样，重命名
                    FILE.rename(info.tempPath, info.path);
                }
                DownloadInfo.updateProgress(info, info.totalSize, info.totalSize);
                markDone();
            }
        });
    }
}
