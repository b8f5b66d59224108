/*
 * Wraps a BookItem with its file and a sort time. The time is the file's last-modified time if the
 * file exists, otherwise its read time if nonzero, otherwise Long.MAX_VALUE.
 */
package app.shelf.sort;

import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;

public class SortableBook implements Comparable {
	public BookItem book;
	/* 书籍对应文件 */
	public File file;
	/* 排序依据时间 */
	public Long sortTime = Long.MAX_VALUE;

	@Override
	public int compareTo(Object o) {
		return compareSortTime((SortableBook) o);
	}

	public SortableBook(BookItem book) {
		this.book = book;
		this.file = new File(this.book.mFile);
		if (!file.exists()) {
			if (book.mReadTime != 0) {
				/* 文件已被删除，但书籍有阅读记录，则使用阅读时间参与分组排序 */
				sortTime = book.mReadTime;
			}
		} else {
			sortTime = Long.valueOf(this.file.lastModified());
		}
	}

	/**
	 * Never returns 0, so a TreeSet keeps both of two books with equal sort times instead of
	 * dropping one.
	 */
	public int compareSortTime(SortableBook o) {
		return (this.sortTime > o.sortTime) ? 1 : -1;
	}
}
