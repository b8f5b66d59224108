/*
 * Groups the shelf's books into folders by the month of their sort time and saves the result in
 * the database. arrange() loads every book, skips those with mType 13, and orders the rest in a
 * TreeSet. Books whose sort time is Long.MAX_VALUE go straight onto the shelf; the others are
 * bucketed under a year.month key. All existing folders are then deleted, and each month with at
 * least two books becomes a folder that its books are moved into. Months with a single book are
 * placed on the shelf instead. Listeners get state 1 on the early exit and state 3 when it
 * finishes.
 */
package bookshelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 用于将书架的书籍按时间自动分类
 */
public class ShelfSorter extends ShelfArranger {
    /**
     * One static formatter builds the month key (four-digit year, a dot, two-digit month), so
     * books from the same calendar month share one bucket.
     */
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy.MM");

    /**
     * The TreeSet orders books by ShelfBook's own comparison, and two books that compare as equal
     * keep only one entry.
     */
    public TreeSet<ShelfBook> sortedBooks = new TreeSet<ShelfBook>();
    /**
     * LinkedHashMap keeps the month keys in first-insertion order, which follows the iteration
     * order of sortedBooks, so folders are created in that order.
     */
    public LinkedHashMap<String, TreeSet<ShelfBook>> booksByMonth = new LinkedHashMap<String, TreeSet<ShelfBook>>();
    /**
     * This is a scratch Date that is re-pointed at each book's sort time so it can be formatted
     * without allocating a new Date.
     */
    public final Date now = new Date();

    @Override
    public void arrange() {
        try {
            // The fields are reused across calls, so results from a previous run must be cleared
            // first.
            sortedBooks.clear();
            booksByMonth.clear();
            List<BookItem> books = DBAdapter.queryALLBook();
            if (books.size() <= 2) { //如果书架书籍数量小于等于2，直接发通知退出
                notifyState(1);
                return;
            }
            for (BookItem book : books) {
                // Books of mType 13 are left out entirely and are never regrouped.
                if (book.mType == 13) {
                    continue;
                }
                sortedBooks.add(new ShelfBook(book));
            }
            DBAdapter.getInstance().beginTransaction();
            //排序时间为 Long.MAX_VALUE 的书不按月分组
            for (ShelfBook book : sortedBooks) {
                // sortTime is a boxed Long, so it is compared with equals rather than ==.
                if (book.sortTime.equals(Long.MAX_VALUE)) {
                    placeOnShelf(book);
                } else {
                    now.setTime(book.sortTime);
                    String monthText = MONTH_FORMAT.format(now);
                    TreeSet<ShelfBook> monthBooks = booksByMonth.get(monthText);
                    if (monthBooks == null) {
                        monthBooks = new TreeSet<ShelfBook>();
                        booksByMonth.put(monthText, monthBooks);
                    }
                    monthBooks.add(book);
                }
            }
            // Every existing folder is deleted before grouping, so folders from earlier runs do
            // not survive unless their month is rebuilt below.
            Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
            while (cursor.moveToNext()) {
                String className = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(className);
            }

            for (Map.Entry<String, TreeSet<ShelfBook>> entry : booksByMonth.entrySet()) {
                TreeSet<ShelfBook> value = entry.getValue();
                // A bucket is only created when a book is added to it, so it is never empty here;
                // a bucket of one gets no folder.
                if (value.size() < 2) {
                    placeOnShelf(value.first());
                    continue;
                }

                int order = DBAdapter.getInstance().queryFirstOrder();
                // The new folder takes an order one below the current first order, which puts it
                // ahead of every existing shelf item.
                int firstOrder = order - 1;
                String className = entry.getKey();
                if (!DBAdapter.getInstance().queryIfExisClassNameFolder(className)) {
                    DBAdapter.getInstance().insertShelfItemFolder(className, firstOrder);
                }

                for (ShelfBook book : value) {
                    DBAdapter.getInstance().updateBookClass(book.book.mID, className);
                    // The first order inside the folder is re-queried for each book, so each book
                    // lands before the previous one. For example, if the first order is 5, the
                    // next book gets 4 and the one after gets 3.
                    order = DBAdapter.getInstance().queryFirstInFolderOrder(className);
                    firstOrder = order - 1;
                    DBAdapter.getInstance().updateShelfItemAll(book.book.mID, className, firstOrder, -1, 3);
                }
            }
            // This is reached only if no exception was thrown; endTransaction in the finally block
            // then commits, and otherwise it rolls back.
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
        notifyState(3);
    }
}
