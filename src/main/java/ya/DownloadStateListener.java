/*
 * Receives download state changes, each reported with one of these state codes.
 */
package ya;

/**
 * 统一处理管理下载状态逻辑
 */
public interface DownloadStateListener {
    int STATE_ERROR = 1;
    int STATE_LIST_LOADED = 5;
    int STATE_DONE = 4;
    int STATE_DOWNLOADING = 3;

    void onStateChanged(DownloadItem novel, int state);
}
