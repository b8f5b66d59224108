/*
 * Groups books into shelf folders by format. groupBooks maps each book's mType, and whether it is
 * local, to a group constant; a CartoonUtil comic check overrides that mapping. It collects
 * SortableBooks per group. moveBooksToFolders then, in one transaction, deletes all folders, sends
 * lone books back to the shelf, and moves the rest into folders named by a second switch over
 * mType. The two switches must stay in step: a book the name switch leaves unnamed is skipped.
 */
package app.shelf.sort;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class TypeSortTask extends BaseSortTask {
	/**
	 * The group constants take consecutive counter values in declaration order, so PUBLIC_GROUP is
	 * 1 and PDB_GROUP is 13.
	 */
	private static int counter = 0;
	public static final int PUBLIC_GROUP = ++counter;
	public static final int NET_LIB_GROUP = ++counter;
	public static final int COMIC_GROUP = ++counter;
	public static final int EPUB_GROUP = ++counter;
	public static final int TXT_GROUP = ++counter;
	public static final int PDF_GROUP = ++counter;
	public static final int UMD_GROUP = ++counter;
	public static final int OFFICE_GROUP = ++counter;
	public static final int MOBI_GROUP = ++counter;
	public static final int EBK_GROUP = ++counter;
	public static final int CHM_GROUP = ++counter;
	public static final int HTML_GROUP = ++counter;
	public static final int PDB_GROUP = ++counter;

	/**
	 * With the descending comparator, groups are processed from PDB_GROUP (13) down to
	 * PUBLIC_GROUP (1).
	 */
	private TreeMap<Integer, TreeSet<SortableBook>> sortGroups = new TreeMap<Integer, TreeSet<SortableBook>>(
			new IntegerDescComparator(this));

	@Override
	public void sort() {
		ArrayList<BookItem> allBooks = DBAdapter.queryALLBook();
		// Two or fewer books produce STATUS_EMPTY and leave the shelf unchanged.
		if (allBooks.size() <= 2) {
			notifyProgress(SortListener.STATUS_EMPTY);
			return;
		}
		groupBooks(allBooks);
		moveBooksToFolders();
		notifyProgress(SortListener.STATUS_DONE);
	}

	private void groupBooks(ArrayList<BookItem> books) {
		int type = -1;
		sortGroups.clear();

		for (BookItem book : books) {
			// type is reset for each book so a previous book's group cannot carry over.
			type = -1;
			switch (book.mType) {
			case 1:
				type = TXT_GROUP;
				break;
			case 12:
				type = PDF_GROUP;
				break;
			case 2:
				type = UMD_GROUP;
				break;
			case 25:
				type = MOBI_GROUP;
				break;
			case 5:
				// mType 5 splits into EPUB for local books and the public group otherwise; types 8
				// to 10 split the same way into EBK and the net library group.
				if (book.isLocalBook()) {
					type = EPUB_GROUP;
				} else {
					type = PUBLIC_GROUP;
				}
				break;
			case 3:
				type = CHM_GROUP;
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				type = OFFICE_GROUP;
				break;
			case 4:
				type = HTML_GROUP;
				break;
			case 7:
				type = PDB_GROUP;
				break;
			case 8:
			case 9:
			case 10:
				if (book.isLocalBook()) {
					type = EBK_GROUP;
				} else {
					type = NET_LIB_GROUP;
				}
				break;
			default:
				break;
			}
			// The comic check runs after the switch, so it overrides any format group and also
			// catches types the switch left at -1.
			if (CartoonUtil.isSpecialValue(book.mDownTotalSize)) {
				// 判断是否为漫画
				type = COMIC_GROUP;
			}

			// Books with no group are only logged and are not added to any group.
			if (-1 == type) {
				Log.d("qiu->sort", "书籍名称->" + book.mName + " 书籍类型->" + book.mType);
				continue;
			}

			if (sortGroups.get(type) == null) {// 添加新key 如果没有的话
				TreeSet<SortableBook> bookSet = new TreeSet<SortableBook>();
				sortGroups.put(type, bookSet);
			}
			SortableBook sortableBook = new SortableBook(book);
			// Within a group, the TreeSet orders books by SortableBook sort time, ascending.
			boolean success = sortGroups.get(type).add(sortableBook);
			LOG.E("sort->addSuccess", "success->" + success);
		}
	}

	private void moveBooksToFolders() {
		try {
			// The folder deletion and all moves happen inside this one transaction, and
			// endTransaction in finally closes it even if a step throws.
			DBAdapter.getInstance().beginTransaction();
			// delete all folders
			deleteAllFolders();
			for (Map.Entry<Integer, TreeSet<SortableBook>> entry : sortGroups.entrySet()) {
				TreeSet<SortableBook> sortables = entry.getValue();
				// A group of one gets no folder; its only book goes back to the shelf.
				if (sortables.size() < 2) {
					moveToBookshelf(sortables.first());
				} else {
					String typeName = null;
					for (SortableBook book : sortables) {
						typeName = null;
						switch (book.book.mType) {
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
							typeName = "OFFICE";
							break;
						case 1:
							typeName = "TXT";
							break;
						case 4:
							typeName = "HTML";
							break;
						case 5:
							// Non-local type 5 and types 8 to 10 take their folder names from
							// string resources rather than fixed format names.
							typeName = book.book.isLocalBook() ? "EPUB" : APP.getString(R.string.lab_db_category_public);
							break;
						case 3:
							typeName = "CHM";
							break;
						case 2:
							typeName = "UMD";
							break;
						case 7:
							typeName = "PDB";
							break;
						case 8:
						case 9:
						case 10:
							typeName = book.book.isLocalBook() ? "EBK" : APP.getString(R.string.lab_db_category_net_lib);
							break;
						case 13:
							typeName = APP.getString(R.string.lab_db_category_net_lib);
							break;
						case 12:
							typeName = "PDF";
							break;
						case 25:
							typeName = "MOBI";
							break;
						default:
							break;
						}
						if (CartoonUtil.isSpecialValue(book.book.mDownTotalSize)) {
							typeName = APP.getString(R.string.select_book_comic);
						}
						// A book whose type matches no name is left where it is.
						if (TextUtils.isEmpty(typeName)) {
							continue;
						}
						// A folder is created only the first time its name is met, with an order
						// one below the value queryFirstOrder returns.
						int maxOrder = DBAdapter.getInstance().queryFirstOrder();
						if (!DBAdapter.getInstance().queryIfExisClassNameFolder(typeName)) {
							DBAdapter.getInstance().insertShelfItemFolder(typeName, maxOrder - 1);
						}
						DBAdapter.getInstance().updateBookClass(book.book.mID, typeName);
						// Queried again for each book, so each book is placed one below the
						// current lowest in-folder order.
						int firstInFolderOrder = DBAdapter.getInstance().queryFirstInFolderOrder(typeName);
						DBAdapter.getInstance().updateShelfItemAll(book.book.mID, typeName, firstInFolderOrder - 1, -1,
								3);
					}
				}
			}
			DBAdapter.getInstance().setTransactionSuccessful();
		} finally {
			DBAdapter.getInstance().endTransaction();
		}
	}
	
}
