package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.torbedor.iReader.PDF.ui.BookmarkDatabase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import office.OfficeFileType;

import java.util.ArrayList;
import java.util.LinkedList;

public class DBAdapter {
	private SQLiteDatabase mDB;

	public synchronized Cursor queryBookMarks(long bookId) {
		return mDB.query("marklist", null, "markbookid=" + bookId, null, null, null, null);
	}

	public synchronized ArrayList<ReadState> queryBookMarksA(long bookId) {
		ArrayList<ReadState> marks = new ArrayList<ReadState>();
		Cursor cursor = mDB.query("marklist", null, "markbookid=" + bookId, null, null, null, "marktime DESC");
		while (cursor.moveToNext()) {
			ReadState mark = new ReadState();
			mark.mID = cursor.getLong(cursor.getColumnIndex("id"));
			mark.mBookID = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.mPosition = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.mPercent = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.mSummary = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.mStyle = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.mTime = cursor.getLong(cursor.getColumnIndex("marktime"));
			marks.add(mark);
		}
		if (cursor != null)
			cursor.close();

		return marks;
	}

	public synchronized ArrayList<ReadState> queryBookMarksByPosition(long bookId, String position) {
		ArrayList<ReadState> marks = new ArrayList<ReadState>();
		Cursor cursor = mDB.query("marklist", null, "markbookid=" + bookId + " and "
				+ "markposition=?", new String[] { String.valueOf(position) }, null, null, "marktime DESC");

		while (cursor.moveToNext()) {
			ReadState mark = new ReadState();
			mark.mID = cursor.getLong(cursor.getColumnIndex("id"));
			mark.mBookID = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.mPosition = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.mPercent = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.mSummary = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.mStyle = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.mTime = cursor.getLong(cursor.getColumnIndex("marktime"));
			marks.add(mark);
		}

		if (cursor != null)
			cursor.close();

		return marks;
	}

	public synchronized ReadState queryBookMarksByKeyId(long keyId) {
		Cursor cursor = mDB.query("marklist", null, "id=" + keyId, null, null, null, null);
		ReadState mark = null;

		if (cursor.moveToFirst()) {
			mark = new ReadState();
			mark.mID = cursor.getInt(cursor.getColumnIndex("id"));
			mark.mBookID = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.mPosition = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.mPercent = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.mSummary = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.mStyle = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.mTime = cursor.getLong(cursor.getColumnIndex("marktime"));
		}

		if (cursor != null)
			cursor.close();

		return mark;
	}

	public synchronized long insertBook(BookItem book) {
		if ((book != null) && (!TextUtils.isEmpty(book.mFile))) {
			// A pending page id is used once as the language of the next inserted book and then
			// cleared, so later inserts do not inherit it.
			if (TextUtils.isEmpty(book.mBookLanguage) && !TextUtils.isEmpty(APP.currentPageId)) {
				book.mBookLanguage = APP.currentPageId;
				APP.currentPageId = "";
			}

			ContentValues values = new ContentValues();

			values.put("name", book.mName);
			values.put("path", book.mFile);
			values.put("type", Integer.valueOf(book.mType));
			values.put("coverpath", book.mCoverPath);
			values.put("coverusedef", Boolean.valueOf(book.mIsUserDefCover));
			values.put("charset", book.mCharset);
			values.put("pinyin", book.getPinYin());
			values.put("readposition", book.mReadPosition);
			values.put("readpercent", Float.valueOf(book.mReadPercent));
			values.put("readlasttime", Long.valueOf(book.mReadTime));
			// readtotaltime is filled from mReadPosition here, unlike updateBook, which writes
			// mReadTotalTime.
			values.put("readtotaltime", book.mReadPosition);
			values.put("readsummary", book.mReadSumary);
			values.put("readzoom", Integer.valueOf(book.mReadZoom));
			values.put("readoffsetx", Float.valueOf(book.mReadOffsetX));
			values.put("readoffsety", Float.valueOf(book.mReadOffsetY));
			values.put("author", book.mAuthor);
			values.put("bookid", Integer.valueOf(book.mBookID));
			values.put("isbn", book.mISBN);
			values.put("pubisher", book.mPublisher);
			values.put("publishdate", book.mDRMToken);
			values.put("class", book.mClass);
			values.put("tags", book.mTags);
			values.put("downstatus", Integer.valueOf(book.mDownStatus));
			values.put("downtotalsize", Long.valueOf(book.mDownTotalSize));
			values.put("downurl", book.mDownUrl);
			values.put("shelfcandel", Boolean.valueOf(book.mIsDeleteable));
			values.put("shelfweight", Integer.valueOf(book.mShelfOrderWeight));
			values.put("shelfhide", Boolean.valueOf(book.mShelfHide));
			values.put("newchapcount", Integer.valueOf(book.mNewChapCount));
			values.put("autoorder", Integer.valueOf(book.mAutoOrder));
			values.put("bookstatus", Integer.valueOf(book.mBookOverStatus));
			values.put("booklanguage", book.mBookLanguage);
			values.put("ext_txt3", book.getPinYinALL());
			values.put("ext_int2", Integer.valueOf(book.mDownloadResType));
			// insert returns -1 on failure; every follow-up row (magazine, shelf item, import
			// event) is written only on success.
			long bookId = mDB.insert("booklist", null, values);
			if (bookId != -1L) {
				if (1 == book.mResourceType) {
					insertMagazine(bookId, book.mResourceId, book.mResourceVersion, book.mResourceType, book.mResourceName);
					// For magazine resources the resource id is mapped to the store book id in
					// SPHelper, keyed by the resource id as a string.
					SPHelper.getInstance().setInt(String.valueOf(book.mResourceId), book.mBookID);
				}

				// New books go one below the current first order so they appear at the head of the
				// shelf; smaller order sorts first.
				int orderMax = queryFirstOrder();
				// queryFirstOrder returns 100000000 when nothing ranks ahead, so it is pulled down
				// to 1000000 and the first book gets 999999.
				if (orderMax == 100000000) {
					orderMax = 1000000;
				}

				// Type 1 means the book sits directly on the shelf; the in-folder order is -1
				// because it belongs to no folder.
				insertShelfItem(bookId, 1, orderMax - 1, -1, "书架");

				// Office types map to an upper-case format name for the import event; an office
				// type not listed keeps "doc".
				if (OfficeFileType.isOfficeType(book.mType)) {
					String fileBehavior = "doc";
					switch (book.mType) {
					case 14:
						fileBehavior = "DOC";
						break;
					case 15:
						fileBehavior = "DOCX";
						break;
					case 17:
						fileBehavior = "XLS";
						break;
					case 18:
						fileBehavior = "XLSX";
						break;
					case 20:
						fileBehavior = "PPT";
						break;
					case 21:
						fileBehavior = "PPTX";
						break;
					case 16:
						fileBehavior = "WPS";
						break;
					case 19:
						fileBehavior = "ET";
						break;
					case 22:
						fileBehavior = "DPS";
						break;
					}
					BEvent.event("import_file", fileBehavior);
				}
			}
			// The add event is sent whenever the store book id is positive, even when the insert
			// failed.
			if (book.mBookID > 0) {
				BEvent.gaEvent("DBAdapter", "button_press", "manage_book_add", book.mBookID);
			}
			return bookId;
		}
		return -1L;
	}

	/**
	 * Inserts a local book and files it under its class folder, creating the folder entry first
	 * when it does not exist yet.
	 */
	public synchronized long localInsertBook(BookItem book, int shelfItemType) {
		if ((book != null) && (!TextUtils.isEmpty(book.mFile))) {
			// The class name is cut to its first 10 characters before it is stored and used as the
			// folder key; mClass must not be null here.
			if (book.mClass.length() > 10) {
				book.mClass = book.mClass.substring(0, 10);
			}
			ContentValues values = new ContentValues();

			values.put("name", book.mName);
			values.put("path", book.mFile);
			values.put("type", Integer.valueOf(book.mType));
			values.put("coverpath", book.mCoverPath);
			values.put("coverusedef", Boolean.valueOf(book.mIsUserDefCover));
			values.put("charset", book.mCharset);
			values.put("pinyin", book.getPinYin());
			values.put("readposition", book.mReadPosition);
			values.put("readpercent", Float.valueOf(book.mReadPercent));
			values.put("readlasttime", Long.valueOf(book.mReadTime));
			values.put("readtotaltime", book.mReadPosition);
			values.put("readsummary", book.mReadSumary);
			values.put("readzoom", Integer.valueOf(book.mReadZoom));
			values.put("readoffsetx", Float.valueOf(book.mReadOffsetX));
			values.put("readoffsety", Float.valueOf(book.mReadOffsetY));
			values.put("author", book.mAuthor);
			values.put("bookid", Integer.valueOf(book.mBookID));
			values.put("isbn", book.mISBN);
			values.put("pubisher", book.mPublisher);
			values.put("publishdate", book.mDRMToken);
			values.put("class", book.mClass);
			values.put("tags", book.mTags);
			values.put("downstatus", Integer.valueOf(book.mDownStatus));
			values.put("downtotalsize", Long.valueOf(book.mDownTotalSize));
			values.put("downurl", book.mDownUrl);
			values.put("shelfcandel", Boolean.valueOf(book.mIsDeleteable));
			values.put("shelfweight", Integer.valueOf(book.mShelfOrderWeight));
			values.put("shelfhide", Boolean.valueOf(book.mShelfHide));
			values.put("newchapcount", Integer.valueOf(book.mNewChapCount));
			values.put("autoorder", Integer.valueOf(book.mAutoOrder));
			values.put("bookstatus", Integer.valueOf(book.mBookOverStatus));
			values.put("booklanguage", book.mBookLanguage);
			values.put("ext_txt3", book.getPinYinALL());
			long bookId = mDB.insert("booklist", null, values);
			if (bookId != -1L) {
				if (1 == book.mResourceType) {
					insertMagazine(bookId, book.mResourceId, book.mResourceVersion, book.mResourceType, book.mResourceName);
				}

				boolean isExitFolder = queryIfExisClassNameFolder(book.mClass);
				if (isExitFolder) {
					// 分类目录存在
					int classFirstOrder = queryFirstInFolderOrder(book.mClass);
					// The book is placed one below the folder's current first in-folder order, so
					// it shows first inside the folder.
					insertShelfItem(bookId, shelfItemType, -1, classFirstOrder - 1, book.mClass);
				} else {
					// 分类目录不存在
					int orderMax = queryFirstOrder();
					// A new folder goes one below the shelf's first order; its first book starts
					// at in-folder order 1000000.
					insertShelfItemFolder(book.mClass, orderMax - 1);
					insertShelfItem(bookId, shelfItemType, -1, 1000000, book.mClass);
				}
			}
			return bookId;
		}
		return -1L;
	}

	public synchronized int updateBook(BookItem book) {
		return updateBook(book, true);
	}

	/**
	 * Writes every column of the book row matched by mID; when updateAutoOrder is false the stored
	 * autoorder is kept. Returns the number of rows changed, or -1 if the update threw.
	 */
	public synchronized int updateBook(BookItem book, boolean updateAutoOrder) {
		LOG.I("LOG", "UpdateBook:" + book.mDownStatus + " BookId:" + book.mBookID + " Path:" + book.mFile);

		ContentValues values = new ContentValues();

		values.put("name", book.mName);
		values.put("path", book.mFile);
		values.put("type", Integer.valueOf(book.mType));
		values.put("coverpath", book.mCoverPath);
		values.put("coverusedef", Boolean.valueOf(book.mIsUserDefCover));
		values.put("charset", book.mCharset);
		values.put("pinyin", book.getPinYin());
		values.put("readposition", book.mReadPosition);
		values.put("readpercent", Float.valueOf(book.mReadPercent));
		values.put("readlasttime", Long.valueOf(book.mReadTime));
		values.put("readtotaltime", Integer.valueOf(book.mReadTotalTime));
		values.put("readsummary", book.mReadSumary);
		values.put("readzoom", Integer.valueOf(book.mReadZoom));
		values.put("readoffsetx", Float.valueOf(book.mReadOffsetX));
		values.put("readoffsety", Float.valueOf(book.mReadOffsetY));
		values.put("author", book.mAuthor);
		values.put("bookid", Integer.valueOf(book.mBookID));
		values.put("isbn", book.mISBN);
		values.put("pubisher", book.mPublisher);
		values.put("publishdate", book.mDRMToken);
		values.put("class", book.mClass);
		values.put("tags", book.mTags);
		values.put("downstatus", Integer.valueOf(book.mDownStatus));
		values.put("downtotalsize", Long.valueOf(book.mDownTotalSize));
		values.put("downurl", book.mDownUrl);
		values.put("shelfcandel", Boolean.valueOf(book.mIsDeleteable));
		values.put("shelfweight", Integer.valueOf(book.mShelfOrderWeight));
		values.put("shelfhide", Boolean.valueOf(book.mShelfHide));
		values.put("newchapcount", Integer.valueOf(book.mNewChapCount));
		if (updateAutoOrder) {
			values.put("autoorder", Integer.valueOf(book.mAutoOrder));
		}
		values.put("bookstatus", Integer.valueOf(book.mBookOverStatus));
		values.put("booklanguage", book.mBookLanguage);
		values.put("ext_txt3", book.getPinYinALL());

		int ret = -1;
		try {
			ret = mDB.update("booklist", values, "id=" + book.mID, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Moves a folder ahead of everything else on the shelf unless it already holds the first
	 * order.
	 */
	public synchronized void pushFolderToFirstOrder(String folderClassName) {
		int classOrder = queryShelfOrderByClass(folderClassName);
		int orderMax = queryFirstOrder();
		if (classOrder == orderMax) {
			// 已经在第一位不需要置顶操作
		} else {
			// 文件夹置顶
			updateShelfOrderByClass(folderClassName, orderMax - 1);
		}
	}

	/**
	 * 置顶书籍
	 * 置顶的情况：书籍本身置顶 or 书籍所在的分类置顶
	 */
	public synchronized void pushBookToFirstOrder(long bookId) {
		// Reads only the first shelf row for the book; types other than 1 and 3 are left
		// unchanged.
		int orderMax = queryFirstOrder();
		String shelfSql = "select * from shelfitem where shelfItemId = " + bookId +" order by shelfItemOrder";
		Cursor cursor = null;
		try {
			cursor = getInstance().execRawQuery(shelfSql);
			if (cursor != null && cursor.moveToNext()) {
				int type = cursor.getInt(cursor.getColumnIndex("shelfItemType"));
				int order = cursor.getInt(cursor.getColumnIndex("shelfItemOrder"));
				int orderFolder = cursor.getInt(cursor.getColumnIndex("shelfItemOrderInFolder"));
				String className = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
				if (type == 1) {
					// 直接在书架
					if (order == orderMax) {
						// 已经在第一位不需要置顶操作
					}else {
						// 书籍置顶
						updateShelfOrderById(bookId, orderMax - 1);
					}
				}else if (type == 3) {
					// 在分类目录中
					int classFirstOrder = queryFirstInFolderOrder(className);
					int classOrder = queryShelfOrderByClass(className);
					if (classFirstOrder == orderFolder) {
						// 已经在第一位不需要置顶操作
					}else {
						// 书籍在分类目录内置顶
						updateShelfOrderInFolder(bookId, classFirstOrder - 1);
					}
					if (classOrder == orderMax) {
						// 已经在第一位不需要置顶操作
					}else {
						// 文件夹置顶
						updateShelfOrderByClass(className, orderMax - 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			Util.close(cursor);
		}
	}

	public synchronized int updateBookQuanPin(BookItem book) {
		ContentValues values = new ContentValues();
		values.put("ext_txt3", book.getPinYinALL());
		return mDB.update("booklist", values, "id=" + book.mID, null);
	}

	/**
	 * Renames a class on all books at once, with both names passed as bound arguments.
	 */
	public synchronized void updateClass(String oldClass, String newClass) {
		execSQL("update booklist set class = ? where class = ?", new Object[]{newClass, oldClass});
	}

	/**
	 * The book is read before the row is deleted because its file path and class are needed for
	 * the cleanup afterwards.
	 */
	public synchronized boolean deleteBook(long bookId) {
		boolean result = false;
		BookItem book = queryBook(bookId);
		if (book != null) {
			deletePdfBook(book.mFile);
		}
		LinkedList<String> deleteClassList = new LinkedList<String>();
		result = (mDB.delete("booklist", "id=" + bookId, null) > 0);
		if (result) {
			deleteShelfItemBookById(bookId);
			deleteMagazineByLineId(bookId);
			// book is non-null here, since a delete succeeded only if the row existed when
			// queryBook ran.
			if (!TextUtils.isEmpty(book.mClass)) {
				deleteClassList.add(book.mClass);
				// 清空无效的分类
				clearInvalidClass(deleteClassList);
			}
		}
		return result;
	}

	/**
	 * Deletes by store book id; the local row id and class are read first so the shelf item,
	 * magazine row and emptied folder can be removed after.
	 */
	public synchronized boolean deleteBookByBookId(int bookId) {
		Cursor cursor = mDB.query("booklist", null, "bookid=" + bookId, null, null, null, null);
		long lineId = -1;
		LinkedList<String> deleteClassList = new LinkedList<String>();
		if (cursor != null && cursor.moveToNext()) {
			// Only the first matching row supplies the line id and class, though the delete
			// removes every row with this book id.
			int lineIdint = cursor.getInt(cursor.getColumnIndex("id"));
			lineId = (long) lineIdint;
			String bookClass = cursor.getString(cursor.getColumnIndex("class"));
			if (!TextUtils.isEmpty(bookClass)) {
				deleteClassList.add(bookClass);
			}
		}
		boolean result = false;

		try {

			result = (mDB.delete("booklist", "bookid=" + bookId, null) > 0);
		} catch (Exception e) {
		}

		if (result) {
			deleteShelfItemBookById(lineId);
			deleteMagazineByLineId(lineId);
			clearInvalidClass(deleteClassList);
		}
		return result;
	}

	/**
	 * Deletes the book stored at this path and clears its selection on the shelf; the PDF bookmark
	 * cleanup runs even when no row was deleted.
	 */
	public synchronized boolean deleteBook(String filePath) {
		long lineId = -1;
		Cursor cursor = mDB.query("booklist", null, "path =?", new String[] { filePath }, null, null, null);
		LinkedList<String> deleteClassList = new LinkedList<String>();
		if (cursor != null) {
			try {
				if (cursor.moveToNext()) {
					int lineIdint = cursor.getInt(cursor.getColumnIndex("id"));
					lineId = (long) lineIdint;
					BookShelfSelector.getInstance().unselect(lineId);
					String bookClass = cursor.getString(cursor.getColumnIndex("class"));
					if (!TextUtils.isEmpty(bookClass)) {
						deleteClassList.add(bookClass);
					}
				}
			} catch (Exception e) {
			} finally {
				Util.close(cursor);
			}
		}
		Util.close(cursor);
		boolean result = (mDB.delete("booklist", "path =?", new String[] { filePath }) > 0);
		deletePdfBook(filePath);

		if (result) {
			deleteShelfItemBookById(lineId);
			deleteMagazineByLineId(lineId);
			clearInvalidClass(deleteClassList);
		}

		return result;
	}

	/**
	 * PDF bookmarks and cache are keyed by file path, so they are removed only for paths ending in
	 * ".pdf", case-insensitively; null or empty paths are ignored.
	 */
	public static void deletePdfBook(String filePath) {
		if(TextUtils.isEmpty(filePath)){
			return;
		}
		if (filePath.toLowerCase().endsWith(".pdf")) {
			BookmarkDatabase.getInstance().deleteByFileIdentity(filePath);
			BookmarkDatabase.getInstance().clearCacheAsync(filePath);
		}
	}

	private void changeItemOrder(int itemType, long itemId, String className, int order) {
		// type 2 items are ordered by class, all others by id
		if (itemType == 2) {
			updateShelfOrderByClass(className, order);
		} else {
			updateShelfOrderById(itemId, order);
		}
	}

}
