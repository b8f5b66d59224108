/*
 * Plain holder for a book download's id, URL, type, path, version, progress, status and size.
 */
package app.reader.download;

public class DownloadInfo2 {
	public int bookId;
	public String url;
	public int type;
	public String filePath;
	public int version;
	public int progress;

	public int downloadStatus;
	public int totalSize;
}
