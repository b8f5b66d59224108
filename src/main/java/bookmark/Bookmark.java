/*
 * Plain holder for one bookmark, with a file identity, page index and time added; BookmarkDbHelper
 * maps it to and from table rows.
 */
package bookmark;

public class Bookmark {
    public long addedTime;
    public String fileIdentity;
    public int pageIndex;

    public void setFileIdentity(String fileIdentity) {
        this.fileIdentity = fileIdentity;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getFileIdentity() {
        return fileIdentity;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getAddedTime() {
        return this.addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

}
