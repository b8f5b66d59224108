/*
 * Plain field holder for download details: file url, DRM flag and version, start and end chapter
 * ids, and chapters.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class FeeDownloadInfoBean {

    public String url;
    public boolean is_need_drm;
    public int drm_version;
    public int start_chapter_id;
    public int end_chapter_id;
    public List<FeeDownloadInfoChapterBean> chapters;
}
