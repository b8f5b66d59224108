package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.read.Book.ReadState;

import java.util.ArrayList;

public class DBAdapter {
	public static final String KEY_ID_AS = "_id";
	public static final String KEY_EXT_TXT1 = "ext_txt1";
	public static final String KEY_EXT_TXT2 = "ext_txt2";
	public static final String KEY_EXT_TXT3 = "ext_txt3";
	public static final String KEY_EXT_INT1 = "ext_int1";
	public static final String KEY_EXT_INT2 = "ext_int2";
	public static final String KEY_EXT_INT3 = "ext_int3";

	public static final String KEY_EXT_UNIQUECHECK = "uniquecheck";
	public static final String KEY_EXT_DATE = "time";
	public static final String KEY_EXT_PARAMS1 = "params1";
	public static final String KEY_EXT_PARAMS2 = "params2";
	public static final String KEY_EXT_PARAMS3 = "params3";
	public static final String KEY_EXT_PARAMS4 = "params4";
	public static final String KEY_EXT_PARAMS5 = "params5";
	public static final String KEY_EXT_PARAMS6 = "params6";
	public static final String KEY_EXT_PARAMS7 = "params7";
	public static final String KEY_EXT_PARAMS8 = "params8";
	public static final String KEY_EXT_PARAMS9 = "params9";
	public static final String KEY_EXT_PARAMS10 = "params10";

	public static final String KEY_ID = "id";

	// mark highlight
	public static final String KEY_HIGHLIGHT_STYLE = "style";
	public static final String KEY_HIGHLIGHT_COLOR = "color";
	public static final String KEY_HIGHLIGHT_REMARK = "remark";
	public static final String KEY_HIGHLIGHT_SUMMARY = "summary";
	public static final String KEY_HIGHLIGHT_POSITION_S = "positionstart";
	public static final String KEY_HIGHLIGHT_POSITION_E = "positionend";
	public static final String KEY_HIGHLIGHT_POSITION_S_LONG = "positionstartL";
	public static final String KEY_HIGHLIGHT_POSITION_E_LONG = "positionendL";

	// bookmarkinfo
	public static final String KEY_MARK_STYLE = "markstyle";
	public static final String KEY_MARK_BOOK_ID = "markbookid";
	public static final String KEY_MARK_SUMMARY = "marksummary";
	/**
	 * Same column name as KEY_EXT_UNIQUECHECK, so both constants point at one column.
	 */
	public static final String KEY_MARK_UNIQUECHECK = "uniquecheck";
	public static final String KEY_MARK_READ_POSITION = "markposition";
	public static final String KEY_MARK_READ_PERCENT = "markpercent";
	public static final String KEY_MARK_TIME = "marktime";

	public static final String KEY_BOOK_EXT_EXT1 = "item_ext_txt1";
	public static final String KEY_BOOK_EXT_EXT2 = "item_ext_txt2";
	public static final String KEY_BOOK_EXT_EXT3 = "item_ext_txt3";
	public static final String KEY_BOOK_EXT_EXT4 = "item_ext_txt4";
	public static final String KEY_BOOK_EXT_EXT5 = "item_ext_txt5";
	public static final String KEY_BOOK_EXT_EXT6 = "item_ext_txt6";
	public static final String KEY_BOOK_EXT_EXT7 = "item_ext_txt7";
	public static final String KEY_BOOK_EXT_EXT8 = "item_ext_txt8";
	public static final String KEY_BOOK_EXT_EXT9 = "item_ext_txt9";
	public static final String KEY_BOOK_EXT_EXT10 = "item_ext_txt10";

	public static final String KEY_BOOK_EXT_ID = "resource_id";
	public static final String KEY_BOOK_EXT_NAME = "resource_name";
	public static final String KEY_BOOK_EXT_TYPE = "resource_type";
	public static final String KEY_BOOK_EXT_VERSION = "resource_version";
	public static final String KEY_BOOK_EXT_ITEM_ID = "book_list_id";

	// from shelfitem
	public static final String KEY_SHELF_ITEM_ORDER = "shelfItemOrder";
	public static final String KEY_SHELF_ITEM_ORDER_IN_FOLDER =
			"shelfItemOrderInFolder";
	public static final String KEY_SHELF_ITEM_ID = "shelfItemId";
	public static final String KEY_SHELF_ITEM_TYPE = "shelfItemType";
	public static final String KEY_SHELF_ITEM_CLASS = "shelfItemClass";
	/**
	 * These reuse the item_ext_txt names of KEY_BOOK_EXT_EXT1 to 7, so the two sets of constants
	 * refer to the same column names.
	 */
	public static final String KEY_SHELF_ITEM_EXT1 = "item_ext_txt1";
	public static final String KEY_SHELF_ITEM_EXT2 = "item_ext_txt2";
	public static final String KEY_SHELF_ITEM_EXT3 = "item_ext_txt3";
	public static final String KEY_SHELF_ITEM_EXT4 = "item_ext_txt4";
	public static final String KEY_SHELF_ITEM_EXT5 = "item_ext_txt5";
	public static final String KEY_SHELF_ITEM_EXT6 = "item_ext_txt6";
	public static final String KEY_SHELF_ITEM_EXT7 = "item_ext_txt7";

	public static int STATIC_KEY_SHELF_ITEM_ORDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_ID = -1;
	public static int STATIC_KEY_SHELF_ITEM_TYPE = -1;
	public static int STATIC_KEY_SHELF_ITEM_CLASS = -1;
	private static int INDEX_KEY_SHELF_ITEM_ORDER = -1;
	private static int INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
	private static int INDEX_KEY_ID_AS = -1;
	private static int INDEX_KEY_BOOK_NAME = -1;
	private static int INDEX_KEY_BOOK_PATH = -1;
	private static int INDEX_KEY_BOOK_COVER_PATH = -1;
	private static int INDEX_KEY_BOOK_ID = -1;
	private static int INDEX_KEY_BOOK_COVER_USE_DEF = -1;

	private static int INDEX_KEY_BOOK_TYPE = -1;
	private static int INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = -1;
	private static int INDEX_KEY_BOOK_NEW_CHAP_COUNT = -1;
	private static int INDEX_KEY_BOOK_READ_PROGRESS = -1;
	private static int INDEX_KEY_BOOK_CLASS = -1;
	private static int INDEX_KEY_BOOK_LANG = -1;
	private static int INDEX_KEY_BOOK_AUTHOR = -1;
	private static int INDEX_KEY_BOOK_READ_SUMMARY = -1;
	private static int INDEX_KEY_BOOK_READ_PERCENT = -1;
	private static int INDEX_KEY_BOOK_READ_POSITION = -1;
	private static int INDEX_KEY_BOOK_COLOR = -1;

	public static final String TABLENAME_BOOKLIST = "booklist";
	public static final String TABLENAME_MARKLIST = "marklist";
	public static final String TABLENAME_SHELFITEM = "shelfitem";
	public static final String TABLENAME_HIGHLIGHT = "highlight";
	public static final String TABLENAME_DOWNLOAD = "download";
	public static final String KEY_HISTORY_ID = "_id";
	public static final String KEY_HISTORY_INFO = "info";
	public static final String TABLENAME_HISTORY = "history";
	public static final String TABLENAME_DRM = "drm";
	public static final String TABLENAME_BOOK_EXT = "book_ext";
	/**
	 * DATABASE_NAME_OLD and the KEY_OLD_ columns describe the earlier database layout, which is
	 * kept apart from iReader.db.
	 */
	public static final String DATABASE_NAME_OLD = "iReader";
	public static final String DATABASE_NAME = "iReader.db";
	public static final String DATABASE_MARKET_NAME = "market.db";
	public static final int DATABASE_VER = 11;
	public static final int DATABASE_MARKET_VER = 10;

	public static final String KEY_BOOK_NAME = "name";
	public static final String KEY_BOOK_PATH = "path";
	public static final String KEY_BOOK_COVER_PATH = "coverpath";
	public static final String KEY_BOOK_COVER_USE_DEF = "coverusedef";
	public static final String KEY_BOOK_CHARSET = "charset";
	public static final String KEY_BOOK_PINYIN = "pinyin";
	public static final String KEY_BOOK_READ_POSITION = "readposition";
	public static final String KEY_BOOK_READ_PERCENT = "readpercent";
	public static final String KEY_BOOK_READ_LAST_TIME = "readlasttime";
	public static final String KEY_BOOK_READ_TOTAL_TIME = "readtotaltime";
	public static final String KEY_BOOK_READ_SUMMARY = "readsummary";
	public static final String KEY_BOOK_READ_ZOOM = "readzoom";
	public static final String KEY_BOOK_READ_OFFSET_X = "readoffsetx";
	public static final String KEY_BOOK_READ_OFFSET_Y = "readoffsety";
	public static final String KEY_BOOK_AUTHOR = "author";
	public static final String KEY_BOOK_ID = "bookid";
	public static final String KEY_BOOK_ISBN = "isbn";
	public static final String KEY_BOOK_PUBLISHER = "pubisher";
	public static final String KEY_BOOK_PUBLISH_Date = "publishdate";
	public static final String KEY_BOOK_CLASS = "class";
	public static final String KEY_BOOK_TAGS = "tags";
	public static final String KEY_BOOK_TYPE = "type";
	public static final String KEY_BOOK_DOWN_URL = "downurl";
	public static final String KEY_BOOK_DOWN_TOTAL_SIZE = "downtotalsize";
	public static final String KEY_BOOK_SHELF_WEIGHT = "shelfweight";
	public static final String KEY_BOOK_SHELF_CAN_DEL = "shelfcandel";
	public static final String KEY_BOOK_SHELF_HIDE = "shelfhide";
	public static final String KEY_BOOK_DOWN_STATUS = "downstatus";
	public static final String KEY_BOOK_NEW_CHAP_COUNT = "newchapcount";

	public static final String KEY_BOOK_AUTO_ORDER = "autoorder";

	public static final String KEY_BOOK_STATUS = "bookstatus";
	public static final String KEY_BOOK_LANG = "booklanguage";

	/**
	 * This is a negative value for the shelfweight column, set well apart from ordinary weights.
	 */
	public static final int WEIGHT_BOOK_NET = -1000;

	public static final String KEY_OLD_ID = "id";
	public static final String KEY_OLD_PATH = "path";
	public static final String KEY_OLD_NAME = "name";
	public static final String KEY_OLD_AUTHOR = "author";
	public static final String KEY_OLD_COVER = "cover";
	public static final String KEY_OLD_CLASS = "class";
	public static final String KEY_OLD_FLOAT_DATA = "float_data";
	public static final String KEY_OLD_FLOAT_DATA1 = "float_data1";
	public static final String KEY_OLD_FLOAT_DATA2 = "float_data2";
	public static final String KEY_OLD_FLOAT_DATA3 = "float_data3";
	public static final String KEY_OLD_LONG_DATA = "long_data";
	public static final String KEY_OLD_LONG_DATA1 = "long_data1";
	public static final String KEY_OLD_LONG_DATA2 = "long_data2";
	public static final String KEY_OLD_LONG_DATA4 = "long_data4";
	public static final String KEY_OLD_LONG_DATA5 = "long_data5";
	public static final String KEY_OLD_LONG_DATA6 = "long_data6";
	public static final String KEY_OLD_LAST_STR_DATA = "last_str_data";
	public static final String KEY_OLD_LAST_PAGE = "last_page";
	public static final String KEY_OLD_LAST_PAGE_TITLE = "last_page_title";
	public static final String KEY_OLD_LAST_DATE = "last_date";
	public static final String KEY_OLD_TYPE = "type";
	public static final String KEY_OLD_CHARSET = "charset";
	public static final String KEY_OLD_EXTRA_STRING_DATA = "extra_string_data";
	public static final String KEY_OLD_ENABLE_SETTING = "enable_setting";
	/**
	 * The "download" flag is kept in the old column long_data3, not under a name of its own.
	 */
	public static final String KEY_OLD_IS_DOWNLOAD = "long_data3";
	public static final String KEY_OLD_DL_FILELENGTH = "downLoadFileLength";
	public static final String KEY_OLD_DL_FILENAME = "downLoadFileName";
	public static final String KEY_OLD_DL_URL = "downLoadUrl";
	public static final String KEY_OLD_DL_BOOKID = "downLoadBookId";
	public static final String KEY_OLD_DL_SHOWNAME = "downLoadShowName";

	public static final String KEY_DOWNLOAD_ID = "_id";
	public static final String KEY_DOWNLOAD_SHOW_NAME = "name";
	public static final String KEY_DOWNLOAD_PATH_NAME = "path";
	public static final String KEY_DOWNLOAD_URL = "url";
	public static final String KEY_DOWNLOAD_STATUS = "status";
	public static final String KEY_DOWNLOAD_TYPE = "type";
	public static final String KEY_DOWNLOAD_IMAGE_URL = "image_url";
	public static final String KEY_DOWNLOAD_SIZE_STR = "size_str";
	public static final String KEY_DOWNLOAD_FILE_SIZE = "file_size";

	private DBAdapter() {}

	// One column of a CREATE TABLE statement: its name and its SQL type
	static class ColumnDef {
		public String name;
		public String type;

		public ColumnDef(String name, String type) {
			this.name = name;
			this.type = type;
		}
	}

	/**
	 * The id column is aliased as _id because Android's CursorAdapter classes require a column of
	 * that name. The six ? placeholders in "class in (...)" mean the caller must bind exactly six
	 * arguments. Type 13 rows are always left out, and rows come back sorted by shelf order.
	 */
	public static String QUERY_ALL_BOOK_WITHOUT_CATEGORY = "select " + KEY_ID
			+ " AS " + KEY_ID_AS + "," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH + ","
			+ KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + ","
			+ KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE + ","
			+ KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL + ","
			+ KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + ","
			+ KEY_BOOK_SHELF_CAN_DEL + "," + KEY_BOOK_SHELF_HIDE + ","
			+ KEY_BOOK_NEW_CHAP_COUNT + "," + KEY_BOOK_AUTO_ORDER + ","
			+ KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + ","
			+ KEY_BOOK_CLASS + "," + KEY_BOOK_STATUS + "," + KEY_BOOK_LANG
			+ "," + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + ","
			+ KEY_BOOK_PINYIN + "," + KEY_BOOK_READ_POSITION + ","
			+ KEY_EXT_TXT3 + "," + KEY_SHELF_ITEM_ORDER + ","
			+ KEY_SHELF_ITEM_ORDER_IN_FOLDER + " from booklist x,shelfitem y "
			+ "where type <> 13 and class in (?,?,?,?,?,?) " + "and x."
			+ KEY_ID + " == y." + KEY_SHELF_ITEM_ID + " order by "
			+ KEY_SHELF_ITEM_ORDER;

	/**
	 * Takes one bind argument for class, and keeps only shelf items whose type is 3. The group by
	 * on id leaves one row per book even if it has several shelfitem rows, and rows are sorted by
	 * their order inside the folder.
	 */
	public static String QUERY_SHELFITEM_BOOKS = "select " + KEY_ID + " AS "
			+ KEY_ID_AS + "," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH + ","
			+ KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + ","
			+ KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE + ","
			+ KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL + ","
			+ KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + ","
			+ KEY_BOOK_SHELF_CAN_DEL + "," + KEY_BOOK_SHELF_HIDE + ","
			+ KEY_BOOK_NEW_CHAP_COUNT + "," + KEY_BOOK_AUTO_ORDER + ","
			+ KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + ","
			+ KEY_BOOK_CLASS + "," + KEY_BOOK_STATUS + "," + KEY_BOOK_LANG
			+ "," + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + ","
			+ KEY_BOOK_PINYIN + "," + KEY_BOOK_READ_POSITION + ","
			+ KEY_EXT_TXT3 + "," + KEY_EXT_INT1 + "," + KEY_SHELF_ITEM_ORDER
			+ "," + KEY_SHELF_ITEM_ORDER_IN_FOLDER + "," + KEY_SHELF_ITEM_EXT2
			+ " from booklist x," + TABLENAME_SHELFITEM
			+ " y where class == ? and " + KEY_SHELF_ITEM_TYPE + " == 3"
			+ " and x." + KEY_ID + " = y."
			+ KEY_SHELF_ITEM_ID + " group by " + KEY_ID + " order by "
			+ KEY_SHELF_ITEM_ORDER_IN_FOLDER;

	/**
	 * This text ends in "== ", so the caller must append a book id to finish the statement. The
	 * shelfitem columns carry the y. prefix to name which table's column is meant.
	 */
	public static String QUERY_BOOK_WITH_HOLDER = "select " + KEY_ID + " AS "
			+ KEY_ID_AS + "," + KEY_BOOK_NAME + "," + KEY_BOOK_PATH + ","
			+ KEY_BOOK_COVER_PATH + "," + KEY_BOOK_ID + ","
			+ KEY_BOOK_COVER_USE_DEF + "," + KEY_BOOK_TYPE + ","
			+ KEY_BOOK_DOWN_STATUS + "," + KEY_BOOK_DOWN_URL + ","
			+ KEY_BOOK_DOWN_TOTAL_SIZE + "," + KEY_BOOK_SHELF_WEIGHT + ","
			+ KEY_BOOK_SHELF_CAN_DEL + "," + KEY_BOOK_SHELF_HIDE + ","
			+ KEY_BOOK_NEW_CHAP_COUNT + "," + KEY_BOOK_AUTO_ORDER + ","
			+ KEY_BOOK_READ_LAST_TIME + "," + KEY_BOOK_READ_PERCENT + ","
			+ KEY_BOOK_CLASS + "," + KEY_BOOK_STATUS + "," + KEY_BOOK_LANG
			+ "," + KEY_BOOK_AUTHOR + "," + KEY_BOOK_READ_SUMMARY + ","
			+ KEY_BOOK_PINYIN + "," + KEY_BOOK_READ_POSITION + ","
			+ KEY_EXT_TXT3 + "," + KEY_EXT_INT1 + ", y." + KEY_SHELF_ITEM_ORDER
			+ ", y." + KEY_SHELF_ITEM_ORDER_IN_FOLDER + ", y." + KEY_SHELF_ITEM_EXT2
			+ " from booklist x," + TABLENAME_SHELFITEM + " y where " + " x."
			+ KEY_ID + " == y." + KEY_SHELF_ITEM_ID + " and x." + KEY_ID
			+ " == ";

	// 生成书籍表
	public static synchronized String getSQLCreateBookList() {
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
		// path is UNIQUE, so two book rows cannot point at the same file, and inserting a second
		// one fails.
		list.add(new ColumnDef(KEY_BOOK_PATH, "text UNIQUE"));
		list.add(new ColumnDef(KEY_BOOK_NAME, "text"));
		list.add(new ColumnDef(KEY_BOOK_TYPE, "text"));
		list.add(new ColumnDef(KEY_BOOK_COVER_PATH, "text"));
		list.add(new ColumnDef(KEY_BOOK_COVER_USE_DEF, "integer"));
		list.add(new ColumnDef(KEY_BOOK_CHARSET, "text"));
		list.add(new ColumnDef(KEY_BOOK_PINYIN, "text"));
		list.add(new ColumnDef(KEY_BOOK_READ_POSITION, "text"));
		list.add(new ColumnDef(KEY_BOOK_READ_PERCENT, "real"));
		list.add(new ColumnDef(KEY_BOOK_READ_LAST_TIME, "text"));
		list.add(new ColumnDef(KEY_BOOK_READ_TOTAL_TIME, "integer"));
		list.add(new ColumnDef(KEY_BOOK_READ_SUMMARY, "text"));
		list.add(new ColumnDef(KEY_BOOK_READ_ZOOM, "integer"));

		list.add(new ColumnDef(KEY_BOOK_READ_OFFSET_X, "text"));
		list.add(new ColumnDef(KEY_BOOK_READ_OFFSET_Y, "text"));
		list.add(new ColumnDef(KEY_BOOK_AUTHOR, "text"));
		list.add(new ColumnDef(KEY_BOOK_ID, "integer"));
		list.add(new ColumnDef(KEY_BOOK_ISBN, "text"));
		list.add(new ColumnDef(KEY_BOOK_PUBLISHER, "text"));
		list.add(new ColumnDef(KEY_BOOK_PUBLISH_Date, "text"));

		list.add(new ColumnDef(KEY_BOOK_CLASS, "text"));

		list.add(new ColumnDef(KEY_BOOK_TAGS, "text"));
		list.add(new ColumnDef(KEY_BOOK_DOWN_URL, "text"));
		list.add(new ColumnDef(KEY_BOOK_DOWN_TOTAL_SIZE, "integer"));
		list.add(new ColumnDef(KEY_BOOK_SHELF_WEIGHT, "integer"));
		list.add(new ColumnDef(KEY_BOOK_SHELF_CAN_DEL, "integer"));
		list.add(new ColumnDef(KEY_BOOK_SHELF_HIDE, "integer"));
		list.add(new ColumnDef(KEY_BOOK_DOWN_STATUS, "integer"));
		list.add(new ColumnDef(KEY_BOOK_NEW_CHAP_COUNT, "integer"));
		list.add(new ColumnDef(KEY_BOOK_AUTO_ORDER, "integer"));
		list.add(new ColumnDef(KEY_BOOK_STATUS, "integer"));
		list.add(new ColumnDef(KEY_BOOK_LANG, "text"));
		list.add(new ColumnDef(KEY_EXT_TXT1, "text"));

		list.add(new ColumnDef(KEY_EXT_TXT2, "text"));
		list.add(new ColumnDef(KEY_EXT_TXT3, "text"));
		list.add(new ColumnDef(KEY_EXT_INT1, "integer"));
		list.add(new ColumnDef(KEY_EXT_INT2, "integer"));
		list.add(new ColumnDef(KEY_EXT_INT3, "integer"));

		// Thanks to "if not exists", running this statement again on an existing database does
		// nothing instead of failing.
		String ddl =
				"create table if not exists " + TABLENAME_BOOKLIST + " ("; // column
		// A comma is written after every column but the last, so the statement closes without a
		// trailing comma. A null entry is skipped, but if the last entry were null, the comma
		// after the one before it would stay in the text.
		for (int i = 0, size = list.size(); i < size; i++) {
			ColumnDef cd = list.get(i);
			if (null != cd) {
				ddl += cd.name + " " + cd.type;
				if (i != (size - 1))
					ddl += ",";
			}
		}
		ddl += ");";

		return ddl;
	}

	// 书签表
	public static synchronized String getSQLCreateMarkList() {
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
		// uniquecheck holds the bookId-plus-position key built in insertBookMark; its UNIQUE
		// constraint is what blocks duplicate bookmarks.
		list.add(new ColumnDef(KEY_EXT_UNIQUECHECK, "text UNIQUE"));
		list.add(new ColumnDef(KEY_MARK_BOOK_ID, "integer"));
		list.add(new ColumnDef(KEY_MARK_SUMMARY, "text"));
		list.add(new ColumnDef(KEY_MARK_READ_POSITION, "text"));
		list.add(new ColumnDef(KEY_MARK_READ_PERCENT, "text"));
		list.add(new ColumnDef(KEY_MARK_STYLE, "integer"));
		list.add(new ColumnDef(KEY_MARK_TIME, "text"));

		String ddl =
				"create table if not exists " + TABLENAME_MARKLIST + " ("; // column
		for (int i = 0, size = list.size(); i < size; i++) {
			ColumnDef cd = list.get(i);
			if (null != cd) {
				ddl += cd.name + " " + cd.type;
				if (i != (size - 1))
					ddl += ",";
			}
		}
		ddl += ");";

		return ddl;
	}

	// 高亮表
	public static synchronized String getSQLCreateHighLightList() {
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
		list.add(new ColumnDef(KEY_BOOK_ID, "integer"));
		// Same uniquecheck column name as in marklist, and UNIQUE here too.
		list.add(new ColumnDef(KEY_EXT_UNIQUECHECK, "text UNIQUE"));

		list.add(new ColumnDef(KEY_HIGHLIGHT_SUMMARY, "text"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_REMARK, "text"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_STYLE, "integer"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_COLOR, "integer"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S, "text"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E, "text"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S_LONG, "integer"));
		list.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E_LONG, "integer"));

		String ddl =
				"create table if not exists " + TABLENAME_HIGHLIGHT + " ("; // column
		for (int i = 0, size = list.size(); i < size; i++) {
			ColumnDef cd = list.get(i);
			if (null != cd) {
				ddl += cd.name + " " + cd.type;
				if (i != (size - 1))
					ddl += ",";
			}
		}
		ddl += ");";

		return ddl;
	}

	/**
	 * Despite the generic name, this returns the market database; the book database comes from
	 * getBookDB.
	 */
	public SQLiteDatabase getDB() {
		return mDBMarket;
	}

	public SQLiteDatabase getBookDB() {
		return mDB;
	}

	private SQLiteDatabase mDB;
	private BookDatabaseHelper mDBHelper;
	private MarketDbHelper mDBMarketHelper;
	private SQLiteDatabase mDBMarket;

	private static DBAdapter mAdapter;

	/**
	 * The instance is created lazily under the class lock. After close() clears it, the next call
	 * builds a fresh adapter, and init() has to be called on it again before use.
	 */
	public static DBAdapter getInstance() {
		if (mAdapter == null) {
			synchronized (DBAdapter.class) {
				if (mAdapter == null) {
					mAdapter = new DBAdapter();
				}
			}
		}
		return mAdapter;
	}

	/**
	 * Each field is filled only while it is still null, so calling this again leaves existing
	 * helpers and database handles unchanged.
	 */
	public void init() {
		if (mDBHelper == null) {
			mDBHelper = BookDatabaseHelper.getInstance();
		}
		if (mDB == null) {
			mDB = mDBHelper.getWritableDatabase();
		}

		if (mDBMarketHelper == null) {
			mDBMarketHelper = MarketDbHelper.getInstance();
		}
		if (mDBMarket == null) {
			mDBMarket = mDBMarketHelper.getWritableDatabase();
		}
	}

	/**
	 * These three calls go to the book database only; the market database is not part of the
	 * transaction.
	 */
	public void beginTransaction() {
		mDB.beginTransaction();
	}

	public void setTransactionSuccessful() {
		mDB.setTransactionSuccessful();
	}

	/**
	 * Any exception thrown while ending the transaction is swallowed, so callers never learn that
	 * it failed.
	 */
	public void endTransaction() {
		try {
			mDB.endTransaction();
		} catch (Exception e) {
			// ignored
		}
	}

	public boolean isOpen() {
		return mDB != null && mDB.isOpen();
	}

	/**
	 * Opens only when the book database is missing or closed.
	 */
	public synchronized void open() {
		if (!isOpen()) {
			init();
			mDBHelper.getWritableDatabase();
		}
	}

	/**
	 * The singleton is cleared only when a book database handle existed. The market database is
	 * not closed here.
	 */
	public synchronized void close() {
		if (mDB != null) {
			mDB.close();
			mAdapter = null;
		}
	}

	public synchronized long insertBookMark(ReadState bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_MARK_BOOK_ID, bookmark.bookId);
		initialValues.put(KEY_MARK_SUMMARY, bookmark.summary);
		initialValues.put(KEY_MARK_READ_POSITION, bookmark.position);
		initialValues.put(KEY_MARK_READ_PERCENT, bookmark.percent);
		initialValues.put(KEY_MARK_STYLE, bookmark.style);
		initialValues.put(KEY_MARK_TIME, bookmark.time);
		// The unique key is bookId and position joined as plain text, so book 12 at position "345"
		// gives "12345", as does book 123 at position "45". The marklist column is UNIQUE, so a
		// second insert with the same key is rejected, and SQLiteDatabase.insert then returns -1
		// instead of a row id.
		initialValues.put(KEY_EXT_UNIQUECHECK, bookmark.bookId + bookmark.position);

		return mDB.insert(TABLENAME_MARKLIST, null, initialValues);
	}

	public synchronized boolean queryByUniQuecheckBookMarkExsit(
			long book_id, String position) {
		// The key is built exactly as in insertBookMark (bookId followed by position). Both places
		// must compose it the same way, or this lookup stops finding rows that exist.
		Cursor mMarkCursor = mDB.query(TABLENAME_MARKLIST, null,
				KEY_EXT_UNIQUECHECK + " =?",
				new String[] { book_id + position }, null, null, null);

		try {
			// Only the presence of a row matters here; the cursor is closed in finally even when
			// getCount throws.
			return (mMarkCursor.getCount() > 0);
		} finally {
			mMarkCursor.close();
		}
	}

	public synchronized int updateBookMark(ReadState bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_MARK_BOOK_ID, bookmark.bookId);
		initialValues.put(KEY_MARK_SUMMARY, bookmark.summary);
		initialValues.put(KEY_MARK_READ_POSITION, bookmark.position);
		initialValues.put(KEY_MARK_READ_PERCENT, bookmark.percent);
		initialValues.put(KEY_MARK_STYLE, bookmark.style);
		initialValues.put(KEY_MARK_TIME, bookmark.time);

		// The uniquecheck column is not in these values, so it keeps the key written at insert
		// time even if bookId or position change.
		return mDB.update(TABLENAME_MARKLIST, initialValues,
				KEY_ID + "=" + bookmark.id, null);
	}

	public synchronized boolean deleteBookMark(long id) {
		// Returns true only if a row with that id existed and was deleted.
		return mDB.delete(TABLENAME_MARKLIST, KEY_ID + "=" + id, null) > 0;
	}

	public synchronized boolean deleteBookMarkByBookId(long bookId) {
		// Removes every bookmark of one book and returns true if at least one row went.
		return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "=" + bookId,
				null) > 0;
	}

	public synchronized boolean deleteBookMarkAll() {
		// A null where clause deletes every row in marklist.
		return mDB.delete(TABLENAME_MARKLIST, null, null) > 0;
	}

	public synchronized boolean deleteBookMark(long book_id, String position) {
		// This matches on the markposition column, not on uniquecheck. The position is bound as an
		// argument, while the book id, being a long, is put into the SQL text directly.
		return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "=" + book_id
				+ " and " + KEY_MARK_READ_POSITION + " = ?",
				new String[] { position }) > 0;
	}

}
