/*
 * Possible outcomes of a download: succeeded, failed or unfinished.
 */
package ka;

public enum DownloadResult {
    /**
     * 下载成功
     */
    SUCCEEDED,

    /**
     * 下载失败
     */
    FAILED,

    /**
     * 未完成
     */
    UNFINISHED
}
