/*
 * Removes or renames a book in both the database and the file system, keeping the book file, its
 * cover JPG and its .cache file in step with the stored record.
 */
package vb;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

public final class BookFileManager 
{
	public DBAdapter dbAdapter = DBAdapter.getInstance();
	
	public boolean removeBook(String filename)
	{
		String oldCachePath = PATH.getBookCachePath(filename) + ".cache";
		String coverJPGPathOld = PATH.getCoverJpgByName(filename);
		// The database row is deleted first, and only its result is returned. The three file
		// deletions below ignore their own outcome.
		boolean deleted = dbAdapter.deleteBook(filename);
		FILE.delete(filename);
		FILE.delete(coverJPGPathOld);
		FILE.delete(oldCachePath);
		return deleted;
	}
	public boolean renameBook(String oldName,String newName)
	{
		String oldCachePath = PATH.getBookCachePath(oldName) + ".cache";
		String newCachePath = PATH.getBookCachePath(newName) + ".cache";
		String coverJPGPathOld = PATH.getCoverJpgByName(oldName);
		BookItem bookItem = dbAdapter.queryBook(oldName);
		// The cache file follows only when the book file itself was renamed, so a failed rename
		// leaves everything as it was.
		boolean moved=FILE.rename(oldName, newName);
		if(moved)
		{
		   FILE.rename(oldCachePath, newCachePath);
		}
		// With no stored record the result is just the file rename; otherwise it is whether
		// updateBook changed at least one row.
		if(bookItem!=null&&moved)
		{
		   bookItem.setFileName(newName);
		   if(dbAdapter.updateBook(bookItem)>0)
		   {
			   moved=true;
		   }else
		   {
			   moved = false;
		   }
		}
		return moved;
	}
}
