/*
 * Serializable holder for a book list's summary: id, name, author, cover, description, page count
 * and book count.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import java.io.Serializable;

public class BookListInfo2 implements Serializable {
	private static final long serialVersionUID = 8440157263304885216L;

	public String id;
	public String name;
	public int pageCount;
	public int bookCount;
	public String author;
	public String cover;
	public String description;
}
