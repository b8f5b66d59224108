/*
 * Plain holder for one chapter's URL, index, name and file path.
 */
package bookdata;

public class ChapterInfo {
	public String url;
	public int index;

	public String chapterName;
	public String filePath;
}
