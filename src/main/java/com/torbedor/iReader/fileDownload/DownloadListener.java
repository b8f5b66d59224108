/*
 * Callback through which DownloadManager reports task events, passing the task's DownloadInfo and
 * one of the ACTION_ codes.
 */
package com.torbedor.iReader.fileDownload;

public interface DownloadListener {

    /**
     * 开始下载
     */
    public static final int ACTION_START = 1;

    /**
     * 停止
     */
    public static final int ACTION_STOP = 3;

    /**
     * 完成
     */
    public static final int ACTION_FINISH = 4;

    /**
     * 删除
     */
    public static final int ACTION_DELETE = 5;

    public void onTaskAction(DownloadInfo info, int action);

}
