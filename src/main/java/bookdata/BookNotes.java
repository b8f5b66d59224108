/*
 * Holds one book's file details and reading progress, plus lists of its bookmarks and highlights
 * that the add methods build up lazily.
 */
package bookdata;

import bookmark.BookMark;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

public class BookNotes{

	public int id;
	public String fileType;

	public long lastRead;

	public String filePath;

	public String fileName;

	public String title;

	public float progress;



	/**
	 * Stays null until the first addBookmark call.
	 */
	public ArrayList<BookMark> bookmarks;

	public ArrayList<BookHighLight> highlights;

	public void addBookmark(BookMark r) {
		if(bookmarks == null) {
			bookmarks = new ArrayList<BookMark>();
		}

		bookmarks.add(r);

	}

	public void addHighlight(BookHighLight b) {

		if(highlights == null) {
			highlights = new ArrayList<BookHighLight>();
		}

		highlights.add(b);
	}
}
