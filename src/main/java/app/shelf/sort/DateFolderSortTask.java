/*
 * Groups books into one folder per month of their sort time. Books are wrapped as SortableBook in
 * a TreeSet ordered by that time, then bucketed under a year-dot-month key. Inside a transaction,
 * all existing folders are deleted, and each month holding two or more books becomes a folder.
 * Lone books and books without a usable time go back to the shelf. The listener receives
 * STATUS_EMPTY for small shelves and STATUS_DONE after the transaction ends.
 */
package app.shelf.sort;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DateFolderSortTask extends BaseSortTask {
	private TreeSet<SortableBook> sortedBooks = new TreeSet<SortableBook>();
	/**
	 * sortedBooks is iterated in ascending time, so months enter this insertion-ordered map from
	 * oldest to newest and get their folders in that order.
	 */
	private LinkedHashMap<String, TreeSet<SortableBook>> monthGroups = new LinkedHashMap<String, TreeSet<SortableBook>>();
	private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy.MM");
	/**
	 * One Date is reused to format every book's time.
	 */
	private final Date date = new Date();

	@Override
	public void sort() {
		try {
			sortedBooks.clear();
			monthGroups.clear();

			List<BookItem> books = DBAdapter.queryALLBook();
			// two or fewer books are not grouped
			if (books.size() <= 2) {
				notifyProgress(SortListener.STATUS_EMPTY);
				return;
			}
			for (BookItem bookItem : books) {
				// Type 13 books are left out of every month group.
				if (bookItem.mType == 13) {
					// type 13 items are not grouped
					continue;
				}
				sortedBooks.add(new SortableBook(bookItem));
			}
			
			DBAdapter.getInstance().beginTransaction();
			
			for (SortableBook book : sortedBooks) {
				// Long.MAX_VALUE is the default SortableBook keeps when the file is missing and
				// there is no read time.
				if (book.sortTime.equals(Long.MAX_VALUE)) {
					moveToBookshelf(book);
				} else {
					date.setTime(book.sortTime);
					String dateStr = MONTH_FORMAT.format(date);
					TreeSet<SortableBook> booksInGroup = monthGroups.get(dateStr);
					if (booksInGroup == null) {
						booksInGroup = new TreeSet<SortableBook>();
						monthGroups.put(dateStr, booksInGroup);
					}
					booksInGroup.add(book);
				}
			}
			
			// delete all folders
			Cursor c = DBAdapter.getInstance().queryAllShelfFolder();
			while (c.moveToNext()) {
				String className = c.getString(c.getColumnIndex("shelfItemClass"));
				DBAdapter.getInstance().deleteShelfItemFolder(className);
			}
			c.close();
			
			for (Map.Entry<String, TreeSet<SortableBook>> e : monthGroups.entrySet()) {
				TreeSet<SortableBook> books_ = e.getValue();
				// A month with a single book gets no folder.
				if (books_.size() < 2) {
					moveToBookshelf(books_.first());
				} else {
					int maxOrder = DBAdapter.getInstance().queryFirstOrder();
					String className = e.getKey();
					if (!DBAdapter.getInstance().queryIfExisClassNameFolder(className)) {
						// A new folder's order is one below the value queryFirstOrder returns.
						DBAdapter.getInstance().insertShelfItemFolder(className, maxOrder - 1);
					}
					for (SortableBook book : books_) {
						DBAdapter.getInstance().updateBookClass(book.book.mID, className);
						// The value is queried again for each book, so every book lands one below
						// the lowest in-folder order so far; with ascending times, the newest book
						// ends up with the lowest value.
						int firstInFolderOrder = DBAdapter.getInstance().queryFirstInFolderOrder(className);
						DBAdapter.getInstance().updateShelfItemAll(book.book.mID, className, firstInFolderOrder - 1, -1, 3);
					}
				}
			}
			DBAdapter.getInstance().setTransactionSuccessful();
			
		} finally {
			DBAdapter.getInstance().endTransaction();
		}
		
		notifyProgress(SortListener.STATUS_DONE);
	}

}
