/*
 * Download state for a chapter: completion, in-progress flag and progress value.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class DownloadAbleBean extends BaseEntity {
    /**
     * 章节是否下载完成，默认为未下载完成
     */
    public boolean mIsComplete;
    /**
     * 章节是否正在下载
     */
    public boolean mIsDownloading;
    /**
     * 下载进度
     */
    public int mProgress;
}
