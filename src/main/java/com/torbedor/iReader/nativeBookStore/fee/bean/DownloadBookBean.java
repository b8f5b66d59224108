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
}
