package com.torbedor.iReader.nativeBookStore.fee.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DownloadBookBean {

    public String url;
    public boolean is_need_drm;
    public int drm_version;
    public int file_size;
    public boolean is_chapter_divided;

    public List<FeeDownloadInfoChapterBean> chapters;
    /** 1 when the chapters may be downloaded now. */
    public int canDownload;
    /** The chapter range of a batch download. */
    public int start_chapter_id;
    public int end_chapter_id;
    /** The packed-chapters url of a batch download (empty when the chapters come one by one). */
    public String batch_url;

    /** Names of the fields the book can't be downloaded without that came empty: the file url, or the chapters of a divided book. */
    public List<String> getInvalidField() {
        List<String> errorFields = new java.util.ArrayList<>();
        if (url == null || url.trim().isEmpty()) {
            errorFields.add("url");
        }
        if (is_chapter_divided && (chapters == null || chapters.isEmpty())) {
            errorFields.add("chapters");
        }
        return errorFields;
    }
}
