/*
 * A plain holder of public download fields, with no behavior of its own.
 */
package app.book.drm;

public class DownloadInfo
{
    public int progress;
    public String path;
    //书籍id (BatchDownloadManager.createTaskInfo)
    public int url;
    public int bookId;
    public int totalSize;
    public int resourceId;
    public String name;
    public int type;
    public int mode;
}
