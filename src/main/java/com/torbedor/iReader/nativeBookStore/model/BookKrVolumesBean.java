/*
 * One page of book detail volumes plus a flag saying whether more exist.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class BookKrVolumesBean {
    public List<BookDetailBean> bookVolumesList;
    public boolean hasMore;
}
