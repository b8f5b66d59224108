/*
 * Serializable pair of a numeric chapter id and its URL.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FeeDownloadInfoChapterBean implements Serializable {
    public int id;
    public String url;
}
