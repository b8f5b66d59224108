package bookdata;

import com.torbedor.iReader.app.PATH;

public class BookInfo {
	// part of file name (without path and extension)
	public String baseName;
	// file extension
	public String extension;
	public int sourceType;
	public int bookType;
	public int downloadStatus;
	// file size
	public long size;
	public int id;

	public String name;
	public String author;
	public String coverUrl;
	public String title;

	public int shelfId;
	public boolean favorite;
	public int charCount;
	public int chapterCount;
	public int version;

	/**
	 * get full file path
	 * 
	 * @return file path
	 */
	public String getFullPath() {
		// Assumes getBookDir ends with a separator; a null extension yields the text "null".
		return PATH.getBookDir() + baseName + "." + extension;
	}
}
