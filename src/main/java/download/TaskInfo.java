/*
 * Plain holder of four public fields, with no behaviour of its own.
 */
package download;

public class TaskInfo {
	public int chapterIndex;
	public int pageCount;
	public String bookId;
	public String title;
}
