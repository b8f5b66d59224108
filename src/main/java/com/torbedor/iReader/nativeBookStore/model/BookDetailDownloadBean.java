/*
 * Download parameters for a book: URLs, chapter id, DRM flags and version, and file size.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BookDetailDownloadBean {

    public String mFeeTplUrl;
    public String mChapterId;
    public boolean mIsNeedDrm;
    public boolean mIsDownload;
    public String mDownloadUrl;
    public int mDrmVersion;
    public int mFileSize;
}
