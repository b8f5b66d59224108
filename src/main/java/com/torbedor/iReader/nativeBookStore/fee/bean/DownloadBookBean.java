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
}
