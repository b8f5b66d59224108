/*
 * Deletes or renames a book's file together with its database record, using the PATH helpers to
 * find the matching cover and cache files.
 */
package app.filebrowser;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

public final class BookFileManager {
	private DBAdapter bookDb;

	public BookFileManager() {
		bookDb = DBAdapter.getInstance();
	}

	public boolean deleteBook(String fileName) {
		String cachePath = PATH.getBookCachePath(fileName) + ".cache";
		String coverPath = PATH.getCoverJpgPath(fileName);
		// Only the database result decides the return value; the three file deletions always run
		// and their outcome is not reported.
		boolean succ = bookDb.deleteBook(fileName);
		FILE.delete(fileName);
		FILE.delete(coverPath);
		FILE.delete(cachePath);
		return succ;
	}

	public boolean renameBook(String src, String des) {
		String cachePathSrc = PATH.getBookCachePath(src) + ".cache";
		String cachePathDes = PATH.getBookCachePath(des) + ".cache";
		PATH.getCoverJpgPath(src);
		BookItem book = bookDb.queryBook(src);
		boolean photoSucc = FILE.rename(src, des);
		if (photoSucc) {
			FILE.rename(cachePathSrc, cachePathDes);
		}
		// The record is renamed only after the file rename succeeds, so a failed move leaves the
		// record under the old name.
		if (book != null && photoSucc) {
			book.setFileName(des);
			photoSucc = (bookDb.updateBook(book) > 0);
		}
		return photoSucc;
	}
}
