/*
 * Volume list entry with book name, id, cover, author and forbid flag.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BookVolumesItemBean extends LoadMoreBean {
    public String bookName;
    public String bookId;
    public String coverUrl;
    public String author;
    public boolean isKrForbid;
}
