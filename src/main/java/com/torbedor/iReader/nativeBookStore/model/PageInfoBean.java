/*
 * Serializable paging record with public int fields for the current page, its size, the page count
 * and the record count.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PageInfoBean implements Serializable {
    private static final long serialVersionUID = 1996455911534314641L;
    public int current_page;
    public int current_size;
    public int page_count;
    public int record_count;

}
