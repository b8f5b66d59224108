package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.ShelfItemInfo;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 封装数据的增删改查
 */
public class DBAdapter {

	private SQLiteDatabase mDB;

	/** 查询指定分类内最靠前的书的分组内排序 */
	public synchronized int queryFirstInFolderOrder(String paramClassStr) {
		Cursor cursor = null;
		int order = -1;

		try {
			// The rows are sorted ascending, so the first row holds the smallest in-folder order.
			// The method returns -1 when the folder has no type-3 rows or the query throws.
			String sql = "select shelfItemOrderInFolder from shelfitem where shelfItemClass == ? and shelfItemType == 3 order by shelfItemOrderInFolder";

			cursor = mDB.rawQuery(sql, new String[] { paramClassStr });

			if (cursor.moveToNext()) {

				order = cursor.getInt(0);

			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return order;
	}

	/** 根据shelfItemId查询书架项 */
	public synchronized ShelfItemInfo queryShelfItemById(long id) {

		ShelfItemInfo shelf = null;

		Cursor cursor = null;
		String sql = "select * from shelfitem where shelfItemId==" + id;
		try {

			cursor = mDB.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					shelf = new ShelfItemInfo();
					// These column indexes are cached in static fields on first use and reused by
					// every later call. A column index is only valid as long as the select returns
					// the same column layout.
					if (STATIC_KEY_SHELF_ITEM_ID == -1)
						STATIC_KEY_SHELF_ITEM_ID = cursor
								.getColumnIndex("shelfItemId");
					if (STATIC_KEY_SHELF_ITEM_TYPE == -1)
						STATIC_KEY_SHELF_ITEM_TYPE = cursor
								.getColumnIndex("shelfItemType");
					if (STATIC_KEY_SHELF_ITEM_ORDER == -1)
						STATIC_KEY_SHELF_ITEM_ORDER = cursor
								.getColumnIndex("shelfItemOrder");
					if (STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER == -1)
						STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = cursor
								.getColumnIndex("shelfItemOrderInFolder");
					if (STATIC_KEY_SHELF_ITEM_CLASS == -1)
						STATIC_KEY_SHELF_ITEM_CLASS = cursor
								.getColumnIndex("shelfItemClass");
					shelf.mType = cursor.getInt(STATIC_KEY_SHELF_ITEM_ID);
					shelf.mType = cursor.getInt(STATIC_KEY_SHELF_ITEM_TYPE);
					shelf.mOrder = cursor.getInt(STATIC_KEY_SHELF_ITEM_ORDER);
					shelf.mOrderInFolder = cursor
							.getInt(STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
					shelf.mClass = cursor.getString(STATIC_KEY_SHELF_ITEM_CLASS);
				}
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return shelf;
	}

	/** 查询是否存在shelfItemId为某个值的项 */
	public synchronized boolean queryShelfItemIsExistById(long id) {

		Cursor cursor = null;
		String sql = "select * from shelfitem where shelfItemId==" + id;

		try {
			cursor = mDB.rawQuery(sql, null);
			if (cursor != null && cursor.moveToNext()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return false;

	}

	/**
	 * 根据shelfItemId为某个值的项得到其shelfItemClass
	 */
	public synchronized String queryShelfItemClassById(long id) {

		Cursor cursor = null;
		String classStr = null;
		String sql = "select * from shelfitem where shelfItemId==" + id;
		try {
			cursor = mDB.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					classStr = cursor.getString(cursor
							.getColumnIndex("shelfItemClass"));
				}
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return classStr;
	}

	/** 查询所有的书架类别 */
	public synchronized ArrayList<String> queryShelfItemAllClass() {
		Cursor cursor = null;
		ArrayList<String> array = new ArrayList<String>();
		try {
			// Type 2 rows are folders. The names come back in shelf order, and the list is empty,
			// not null, when there are none.
			String sql = "select shelfItemClass , shelfItemOrder from shelfitem where shelfItemType = 2 order by shelfItemOrder";

			cursor = mDB.rawQuery(sql, null);
			for (; cursor != null && cursor.moveToNext();) {
				array.add(cursor.getString(0));
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return array;
	}

	/** 根据书籍路径查询分组名称 */
	public synchronized String queryBookListClassById(String path) {
		Cursor cursor = null;
		// An empty string, not null, is returned when the path is absent or the query fails.
		String classStr = "";
		try {
			String sql = "select class from booklist where path=?";

			cursor = mDB.rawQuery(sql, new String[] { path });
			if (cursor.moveToNext()) {
				classStr = cursor.getString(0);
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return classStr;
	}

	/** 根据shelfItemId查询其类中的位置 */
	public synchronized int queryShelfOrderInFolderById(long id) {
		int recod = -1;
		String sql = "select shelfItemOrderInFolder from shelfitem where shelfItemId=="
				+ id;
		Cursor cursor = null;
		try {
			cursor = mDB.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				recod = cursor.getInt(0);
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return recod;
	}

	/** 根据shelfItemType为2的某个值的项得到其order */
	public synchronized int queryShelfOrderByClass(String classStr) {
		Cursor cursor = null;
		int orderStr = -1;

		try {
			String sql = "select shelfItemOrder from shelfitem where shelfItemClass==? and shelfItemType == 2";

			cursor = mDB.rawQuery(sql, new String[] { classStr });
			if (cursor.moveToNext()) {

				orderStr = cursor.getInt(0);

			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close(cursor);

		}
		return orderStr;
	}

	/** 清理分类为空的分组 */
	public synchronized void clearInvalidClass(LinkedList<String> folderNames) {
		// Null or empty names are skipped. Each remaining name may cause a folder delete or a book
		// move through deleteFolderIfIsEmpty.
		if (folderNames == null || folderNames.size() <= 0)
			return;

		for (int i = 0; i < folderNames.size(); i++) {
			String className = folderNames.get(i);
			if (TextUtils.isEmpty(className)) {
				continue;
			}
			this.deleteFolderIfIsEmpty(className);
		}

	}

	/**
	 * The value -1 means not yet resolved. queryShelfItemById fills these fields from the first
	 * cursor it reads.
	 */
	public static int STATIC_KEY_SHELF_ITEM_ID = -1;
	public static int STATIC_KEY_SHELF_ITEM_TYPE = -1;
	public static int STATIC_KEY_SHELF_ITEM_ORDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_CLASS = -1;

	/** 插入一个书架项 */
	public synchronized void insertShelfItem(long bookId, int type, int order,
			int orderInFolder, String classStr) {
		ContentValues values = new ContentValues();
		values.put("shelfItemId", bookId);
		values.put("shelfItemType", type);
		values.put("shelfItemOrder", order);
		values.put("shelfItemOrderInFolder", orderInFolder);
		values.put("shelfItemClass", classStr);
		mDB.insert("shelfitem", null, values);
	}

	/** 插入一个分类 */
	public synchronized long insertShelfItemFolder(String classStr, int order) {
		ContentValues values = new ContentValues();
		// A folder row has no book of its own. It uses -1 for its id and for its in-folder order,
		// and is told apart from other rows by type 2.
		values.put("shelfItemId", -1);
		values.put("shelfItemType", 2);
		values.put("shelfItemOrder", order);
		values.put("shelfItemOrderInFolder", -1);
		values.put("shelfItemClass", classStr);
		// 扩展字段，存储其拼音
		values.put("item_ext_txt1",
				SearchLocalBookUtil.getPinYin(classStr));

		return mDB.insert("shelfitem", null, values);
	}

	/** 根据shelfItemId修改分组内排序 */
	public synchronized int updateShelfOrderInFolder(long bookId, int num) {
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", num);

		return mDB.update("shelfitem", values,
				"shelfItemId=" + bookId, null);
	}

	/** 根据书籍id修改分组名称 */
	public synchronized int updateBookClass(long bookId, String classStr) {
		ContentValues values = new ContentValues();
		values.put("class", classStr);

		return mDB.update("booklist", values,
				"id=" + bookId, null);
	}

	/** 根据书籍id修改颜色 */
	public synchronized int updateBookColor(long bookId, int colorValue) {
		ContentValues values = new ContentValues();
		values.put("ext_int1", colorValue);

		return mDB.update("booklist", values,
				"id=" + bookId, null);
	}

	/**
	 * @Description 修改杂志所在分组
	 * @param resourceId
	 *            杂志唯一标识
	 * @param strClass
	 *            分类名称
	 */
	public synchronized int updateBookClassMagazine(int resourceId,
			String strClass) {
		String sql = "select id from booklist a,book_ext b where id=book_list_id and resource_id="
				+ resourceId;
		Cursor cursor = null;
		try {
			cursor = mDB.rawQuery(sql, null);
			StringBuffer idArr = new StringBuffer();
			boolean hasRecord = false;
			// The id list is built as "(a,b,c" and its trailing comma is then swapped for ")". For
			// ids 5 and 9 this gives "(5,9)".
			idArr.append("(");
			while (cursor.moveToNext()) {
				idArr.append(cursor.getLong(0) + ",");
				hasRecord = true;
			}
			if (hasRecord) {
				idArr.deleteCharAt(idArr.length() - 1);
				idArr.append(")");
			}
			ContentValues values = new ContentValues();
			values.put("class", strClass);

			// The update changes the class of every booklist row whose book_ext row carries this
			// resource_id.
			return mDB.update("booklist", values,
					"id in " + idArr.toString(),
					null);
		} catch (Exception e) {
		} finally {
			Util.close(cursor);

		}
		// This value is returned only when an exception was caught and swallowed above.
		return -1;
	}

	public synchronized int updateShelfItemAll(long bookId, String classStr,
			int orderInFolder, int order, int type) {
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", classStr);
		values.put("shelfItemOrderInFolder", orderInFolder);
		values.put("shelfItemOrder", order);
		values.put("shelfItemType", type);
		// The pinyin is refreshed only for folder rows, since only they keep it in item_ext_txt1.
		if (type == 2) {
			values.put("item_ext_txt1",
					SearchLocalBookUtil.getPinYin(classStr));
		}

		return mDB.update("shelfitem", values,
				"shelfItemId=" + bookId, null);
	}

	/**
	 * 更新分组的拼音
	 */
	public synchronized int updateShelfItemFolderQuanPin(String shelfItemClass,
			String newShelfItemClass) {
		ContentValues values = new ContentValues();
		// The value passed is written to item_ext_txt1 as given. No pinyin conversion happens
		// here.
		values.put("item_ext_txt1", newShelfItemClass);
		return mDB
				.update("shelfitem",
						values,
						"shelfItemClass"
								+ " = ?  and shelfItemType  = ? ",
						new String[] { shelfItemClass, "2" });
	}

	/**
	 * 更新一个分组的位置
	 */
	public synchronized int updateShelfOrderById(long id, int newOrder) {
		ContentValues values = new ContentValues();
		values.put("shelfItemOrder", newOrder);
		return mDB.update("shelfitem", values,
				"shelfItemId=" + id, null);
	}

	public synchronized void updateShelfOrderByBookId(int id, int newOrder) {
		// The subquery maps the booklist bookid to the shelf item that holds that book.
		String sql = "update shelfitem set shelfItemOrder = " + newOrder
				+ " where shelfItemId = " + " ( select id from shelfitem"
				+ ",booklist where shelfItemId = id and bookid = ?" + ")";
		execSQL(sql, new Object[] { id });
	}

	/**
	 * 将from-to之间的order-1
	 */
	public synchronized void updateShelfOrderSubtract1FromTo(int from, int to) {
		// The range is half-open (from, to]. For example, from=2 and to=5 shifts orders 3, 4 and 5
		// down to 2, 3 and 4, which closes the gap left when an item moves from 2 to 5.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder - 1 "
				+ "where shelfItemOrder > ? and shelfItemOrder <= ? ";

		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动书架顺序, index大于等于from, 小于to的全部加1
	 */
	public synchronized void updateShelfOrderPlus1FromTo(int from, int to) {
		// The range is [from, to). For example, from=2 and to=5 shifts orders 2, 3 and 4 up to 3,
		// 4 and 5, which opens a gap at 2.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 "
				+ "where shelfItemOrder >= ? and shelfItemOrder < ? ";

		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动书架顺序, index大于等于from, 小于等于to的全部加1
	 */
	public synchronized void updateShelfOrderByFolderPlus1FromTo(int from, int to) {
		// Unlike updateShelfOrderPlus1FromTo, this range includes to itself.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 "
				+ "where shelfItemOrder >= ? and shelfItemOrder <= ? ";
		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动分组内的书顺序, index大于from, 小于等于to的book全部减1
	 */
	public synchronized void updateShelfOrderInFolderSubtract1FromTo(int from,
			int to, String strClass) {
		// Only rows in strClass are shifted, so the other folders keep their numbering.
		String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 "
				+ "where shelfItemOrderInFolder > ? and shelfItemOrderInFolder <= ?  and shelfItemClass == ?";

		execSQL(sql, new Object[] { from, to, strClass });
	}

	/**
	 * 移动分组内的书顺序, index大于等于from, 小于to的book全部加1
	 */
	public synchronized void updateShelfOrderInFolderPlus1FromTo(int from,
			int to, String strClass) {
		String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 "
				+ "where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?";

		execSQL(sql, new Object[] { from, to, strClass });
	}

	/**
	 * 修改分组内order
	 */
	public synchronized int updateShelfOrderInFolderById(long id, int order) {
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", order);
		return mDB.update("shelfitem", values,
				"shelfItemId=" + id, null);
	}

	/**
	 * 修改分组order
	 */
	public synchronized int updateShelfOrderByClass(String strClass, int order) {
		ContentValues values = new ContentValues();
		values.put("shelfItemOrder", order);
		return mDB.update("shelfitem", values,
				"shelfItemType" + " == 2 and "
						+ "shelfItemClass" + " == ?",
				new String[] { strClass });
	}

	/**
	 * 修改书籍shelfType
	 */
	public synchronized int updateShelftype(long id, int type) {
		ContentValues values = new ContentValues();
		values.put("shelfItemType", type);
		return mDB.update("shelfitem", values,
				"shelfItemId" + " == " + id, null);
	}

	/**
	 * 修改书籍阅读进度
	 */
	public synchronized int updateShelfReadProgress(long bookId, int percent) {
		// A negative percent is rejected and reported as 0 rows updated. The progress is stored as
		// text.
		if (percent < 0) {
			return 0;
		}
		int ret = 0;
		ContentValues values = new ContentValues();
		values.put("item_ext_txt2", String.valueOf(percent));

		try {
			ret = mDB.update("shelfitem", values,
					"shelfItemId" + " == " + bookId, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The rename rewrites every row in the old class, both the folder row and its books. The books
	 * get the new pinyin as well.
	 */
	public synchronized int updateShelfClassByClass(String orgName,
			String newName) {
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", newName);
		values.put("item_ext_txt1",
				SearchLocalBookUtil.getPinYin(newName));
		return mDB.update("shelfitem", values,
				"shelfItemClass" + "=?", new String[] { orgName });
	}

	/** 删除某个位置的书籍 */
	public synchronized boolean deleteShelfItemBookById(long shelfItemID) {

		boolean ret = false;

		try {
			if (mDB.delete("shelfitem", "shelfItemId"
					+ "=" + shelfItemID, null) > 0) {
				ret = true;
			}
		} catch (Exception e) {
			LOG.E("SQL", e.getMessage());
		} finally {
			Util.close((Cursor) null);

		}
		return ret;
	}

	/** 根据类名删除分组, 返回是否删除成功 */
	public synchronized boolean deleteShelfItemFolder(String classStr) {

		// Only the folder row is removed. Book rows that still carry this class are left in place.
		return mDB.delete("shelfitem",
				"shelfItemClass" + "=? and shelfItemType == 2",
				new String[] { classStr }) > 0;
	}

	/** 删除空分组 */
	public synchronized void deleteFolderIfIsEmpty(String className) {
		// 查询分组内书籍
		Cursor cursor = null;
		try {
			cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(
					className);
			// 分组内只有一本书 将书从分组内移到书架
			if (cursor.getCount() == 1) {
				cursor.moveToFirst();
				int bookId = cursor.getInt(cursor
						.getColumnIndex("shelfItemId"));
				// 分组排序
				int order = queryShelfOrderByClass(className);
				// The folder delete and the move of its last book run in one transaction, so the
				// book never stays tied to a folder row that no longer exists, nor the reverse.
				beginTransaction();
				// 删除分组
				deleteShelfItemFolder(className);
				// 书移到书架
				updateShelfItemAll(bookId, "\u4e66\u67b6", -1, order,
						1);
				setTransactionSuccessful();
				endTransaction();
			}
			// 分组内没有书籍删除分组
			if (cursor.getCount() == 0) {
				deleteShelfItemFolder(className);
			}
		} catch (Exception e) {
		} finally {
			Util.close(cursor);
		}
	}

	public dialog.BookHolder queryBookWithHolder(long bookID) {

		Cursor cursor = null;
		dialog.BookHolder holder = null;

		try {
			String sql = QUERY_BOOK_WITH_HOLDER + bookID;
			cursor = execRawQuery(sql);
			// Only the first row is used. The method returns null when there is no match or the
			// query fails.
			if (cursor.moveToNext()) {
				holder = creatHolder(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Util.close(cursor);

		}
		return holder;
	}

}
