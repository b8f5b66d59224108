/*
 * Holds one reading record: a date kept by the parent record, book and file names fixed at
 * construction, and a book id and read time that start at zero until set.
 */
package com.torbedor.iReader.task;

import java.util.Date;

public class BookReadRecord extends TaskRecord {
	
	private int bookId;
	private int readTime;
	private String bookName;
	private String fileName;
	
	public BookReadRecord(java.util.Date date, String bookName, String fileName) {
		super(date);
		this.bookName = bookName;
		this.fileName = fileName;
	}

	public int getBookId() {
		return bookId;
	}

	public int getReadTime() {
		return readTime;
	}

	public String getBookName() {
		return bookName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setReadTime(int readTime) {
		this.readTime = readTime;
	}
}
