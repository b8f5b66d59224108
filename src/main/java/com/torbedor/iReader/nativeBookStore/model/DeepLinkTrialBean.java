/*
 * Deep-link trial payload joining book info with its download info.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;

public class DeepLinkTrialBean {
    @SerializedName(value = "book_info")
    public BookDetailBean mBookInfo;
    @SerializedName(value = "download_info")
    public DownloadBookBean mDownLoadInfo;
}
