/*
 * Holds one bookmark row: which file, which page, and when it was added; BookmarkDatabase copies
 * these to and from its columns.
 */
package com.torbedor.iReader.PDF.ui;

public class Bookmark {
    private String fileIdentity;
    private int pageIndex;
    /**
     * Stored in the addedtime column, by which queryByFileIdentity sorts largest first.
     */
    private long addedTime;

    public String getFileIdentity() {
        return fileIdentity;
    }

    public void setFileIdentity(String fileIdentity) {
        this.fileIdentity = fileIdentity;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }
}
