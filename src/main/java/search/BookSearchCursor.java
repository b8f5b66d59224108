/*
 * Turns the rows of a book cursor into book items for local search. It skips some rows and fills
 * defaults where values are missing.
 */
package search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

import app.bookshelf.ShelfPager;
import common.BookFilter;

public class BookSearchCursor extends ShelfPager {
	public BookSearchCursor(Cursor cursor) {
		super(cursor);
	}
	
	/**
	 * Visits each row once by position, so the list keeps cursor order, minus the rows that are
	 * skipped.
	 */
	public List<bookdata.BookItem> loadBooks(int isMyBook) {
    	List<bookdata.BookItem> bookItems = new ArrayList<bookdata.BookItem>();
        for (int i = 0; i < getCount(); i++) {
        	bookdata.BookItem bookItem = new bookdata.BookItem();
            try {
            	cursor.moveToPosition(i);
            	bookItem.id = cursor.getInt(idIndex);
            	bookItem.name = cursor.getString(nameIndex);
            	bookItem.type = cursor.getInt(typeIndex);
            	if(bookItem.type == 13) { // books of type 13 are left out
            		continue;
            	}
            	// Inverted flag: a stored 0 means cleared, and any other value means not cleared.
            	bookItem.flagCleared = (cursor.getInt(flagIndex) == 0) ? true : false;
            	bookItem.coverPath = cursor.getString(coverIndex);
            	bookItem.filePath = cursor.getString(filePathIndex);
            	bookItem.pinyin = cursor.getString(pinyinIndex);
            	// A null or empty pinyin becomes an empty string, so the item holds no null here.
            	if (TextUtils.isEmpty(bookItem.pinyin))
            		bookItem.pinyin = "";
            	bookItem.ext3 = cursor.getString(ext3Index);
            	if (TextUtils.isEmpty(bookItem.ext3))
            		bookItem.ext3 = "";
            	bookItem.downloadState = cursor.getInt(downloadStateIndex);
            	bookItem.hasCount = false;
            	// Any count above zero sets hasCount; zero or a negative value leaves it false.
            	if (cursor.getInt(countIndex) > 0)
            		bookItem.hasCount = true;
            	bookItem.author = cursor.getString(authorIndex);
            	bookItem.summary = cursor.getString(summaryIndex);
            	bookItem.position = cursor.getString(positionIndex);
            	bookItem.percent = cursor.getString(percentIndex);
            	// With no stored cover but a non-empty file name without its extension, the cover
            	// path is derived from the file path.
            	if (TextUtils.isEmpty(bookItem.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(bookItem.filePath)))  {
					bookItem.coverPath = PATH.getCoverJpgByName(bookItem.filePath);
				}

            } catch (Exception ex) {
            }

            // A download state of 0 gets a fresh DownloadInfo with no lookup; any other state
            // looks the info up by file path.
            if (bookItem.downloadState == 0) {
            	bookItem.downloadInfo = new bookdata.DownloadInfo();
            } else {
            	bookItem.downloadInfo = findDownloadInfo(bookItem.filePath);
            }
            
            // The filter sees the raw name, before getBookNameNoQuotation rewrites it on the next
            // line.
            if (BookFilter.isFiltered(bookItem.name)) {
            	continue;
            }
            bookItem.name = PATH.getBookNameNoQuotation(bookItem.name);
            bookItems.add(bookItem);
        }
        
        return bookItems;
    }
}
