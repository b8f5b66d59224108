/*
 * Stores and queries the reader's local library in SQLite: it builds the CREATE TABLE statements
 * for the book list, bookmarks, highlights, downloads, history, shelf items and magazine extension
 * tables, and wraps the reads and writes on them. One lazily created adapter holds the writable
 * book database plus a second market database, and init or open must run before any method that
 * touches them; many methods synchronize on that adapter, so their calls run one at a time. A book
 * lives in booklist, while its place on the shelf lives in shelfitem rows keyed by the booklist
 * id: type 1 rows sit directly on the shelf, type 2 rows are folders matched by class name, and
 * type 3 rows are books inside a folder. Adding, moving or deleting a book therefore touches both
 * tables and may create or dissolve a folder. Positions are integers where the smallest comes
 * first, so bringing an item to the front means writing the current minimum minus one, and
 * checkBookShelfTable renumbers the sequence when it drifts.
 */
package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import app.book.drm.DownloadManager;
import app.chapter.UpdateItem;
import downloader.DownloadInfo;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.PDF.ui.BookmarkDatabase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import app.bookshelf.ShelfItemRow;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.online.HistoryRecord;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import dialog.BookCoverInfo;
import dialog.BookHolder;
import dialog.FileItem;
import store.request.BooksLanguageService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class DBAdapter {
	/**
	 * Alias that the cursor-facing queries give the id column, as in "id AS _id", because Android
	 * cursor adapters expect a column named _id; the history and download tables use it as their
	 * real primary key.
	 */
	public static final String KEY_ID_AS = "_id";
	/**
	 * The three ext_txt and three ext_int columns of booklist carry assorted values: ext_txt1 and
	 * ext_txt2 are read back as the last upload and restore dates, ext_txt3 holds the full pinyin,
	 * ext_int1 the book colour and ext_int2 the download resource type.
	 */
	public static final String KEY_EXT_TXT1 = "ext_txt1";
	public static final String KEY_EXT_TXT2 = "ext_txt2";
	public static final String KEY_EXT_TXT3 = "ext_txt3";
	public static final String KEY_EXT_INT1 = "ext_int1";
	public static final String KEY_EXT_INT2 = "ext_int2";
	public static final String KEY_EXT_INT3 = "ext_int3";

	/**
	 * Same string as KEY_MARK_UNIQUECHECK; the mark and highlight tables declare this column
	 * UNIQUE and fill it with a key built by string concatenation, so a second bookmark or
	 * highlight with the same key fails to insert.
	 */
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

	/**
	 * Integer key "id" of booklist, marklist and highlight; most SQL below writes it as the
	 * literal "id" rather than through this constant, so the two must stay in step.
	 */
	public static final String KEY_ID = "id";

	// mark highlight
	public static final String KEY_HIGHLIGHT_STYLE = "style";
	/**
	 * Highlight columns: style holds a millisecond timestamp (insert and update fill it from
	 * System.currentTimeMillis) that drives newest-first ordering, positionstart and positionend
	 * are string positions, and the ...L columns hold long positions.
	 */
	public static final String KEY_HIGHLIGHT_COLOR = "color";
	public static final String KEY_HIGHLIGHT_REMARK = "remark";
	public static final String KEY_HIGHLIGHT_SUMMARY = "summary";
	public static final String KEY_HIGHLIGHT_POSITION_S = "positionstart";
	public static final String KEY_HIGHLIGHT_POSITION_E = "positionend";
	public static final String KEY_HIGHLIGHT_POSITION_S_LONG = "positionstartL";
	public static final String KEY_HIGHLIGHT_POSITION_E_LONG = "positionendL";

	// bookmarkinfo
	public static final String KEY_MARK_STYLE = "markstyle";
	/**
	 * Bookmark columns; insertBookMark maps ReadState fields onto them: markbookid from endTime,
	 * markposition from summary, marksummary from note, markpercent from progress, markstyle from
	 * chapterIndex and marktime from updateTime.
	 */
	public static final String KEY_MARK_BOOK_ID = "markbookid";
	public static final String KEY_MARK_SUMMARY = "marksummary";
	public static final String KEY_MARK_UNIQUECHECK = "uniquecheck";
	public static final String KEY_MARK_READ_POSITION = "markposition";
	public static final String KEY_MARK_READ_PERCENT = "markpercent";
	public static final String KEY_MARK_TIME = "marktime";

	/**
	 * Ten spare text columns declared on the book_ext table by getSQLCreateMagazine.
	 */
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

	/**
	 * Key columns of book_ext: book_list_id is the primary key and points at one booklist row,
	 * while resource_id groups the issues of one magazine so the magazine methods can find all of
	 * them.
	 */
	public static final String KEY_BOOK_EXT_ID = "resource_id";
	public static final String KEY_BOOK_EXT_NAME = "resource_name";
	public static final String KEY_BOOK_EXT_TYPE = "resource_type";
	public static final String KEY_BOOK_EXT_VERSION = "resource_version";
	public static final String KEY_BOOK_EXT_ITEM_ID = "book_list_id";

	// from shelfitem
	public static final String KEY_SHELF_ITEM_ORDER = "shelfItemOrder";
	/**
	 * Shelf position columns: shelfItemOrder places top-level books and folders,
	 * shelfItemOrderInFolder places a book inside its folder, and a row keeps -1 in whichever of
	 * the two does not apply to it.
	 */
	public static final String KEY_SHELF_ITEM_ORDER_IN_FOLDER =
			"shelfItemOrderInFolder";
	public static final String KEY_SHELF_ITEM_ID = "shelfItemId";
	public static final String KEY_SHELF_ITEM_TYPE = "shelfItemType";
	public static final String KEY_SHELF_ITEM_CLASS = "shelfItemClass";
	/**
	 * Same names as the book_ext spare columns; in shelfitem, item_ext_txt1 holds a folder's
	 * pinyin and item_ext_txt2 a book's read progress stored as text.
	 */
	public static final String KEY_SHELF_ITEM_EXT1 = "item_ext_txt1";
	public static final String KEY_SHELF_ITEM_EXT2 = "item_ext_txt2";
	public static final String KEY_SHELF_ITEM_EXT3 = "item_ext_txt3";
	public static final String KEY_SHELF_ITEM_EXT4 = "item_ext_txt4";
	public static final String KEY_SHELF_ITEM_EXT5 = "item_ext_txt5";
	public static final String KEY_SHELF_ITEM_EXT6 = "item_ext_txt6";
	public static final String KEY_SHELF_ITEM_EXT7 = "item_ext_txt7";

	/**
	 * Column indexes of shelfitem, looked up on the first queryShelfItemById call and reused
	 * afterwards; -1 means not looked up yet. They stay valid because that method always reads
	 * "select * from shelfitem", whose column positions do not change.
	 */
	public static int STATIC_KEY_SHELF_ITEM_ORDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
	public static int STATIC_KEY_SHELF_ITEM_ID = -1;
	public static int STATIC_KEY_SHELF_ITEM_TYPE = -1;
	public static int STATIC_KEY_SHELF_ITEM_CLASS = -1;
	/**
	 * Index cache for creatHolder, tied to INDEX_CURSOR: each field holds a column's position in
	 * that cursor, or -1 until it is looked up or while the cursor lacks the column.
	 */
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
	/**
	 * The cursor the INDEX_ fields were read from; creatHolder compares by identity and clears
	 * every cached index when it is handed a different cursor.
	 */
	private static Cursor INDEX_CURSOR = null;

	/**
	 * Table names; most SQL below repeats these names as literals, so renaming a table means
	 * changing both places.
	 */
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
	public static final String DATABASE_NAME_OLD = "iReader";
	public static final String DATABASE_NAME = "iReader.db";
	public static final String DATABASE_MARKET_NAME = "market.db";
	/**
	 * onUpgrade adds the booklanguage column only when the target version is 11, which matches
	 * this value.
	 */
	public static final int DATABASE_VER = 11;
	public static final int DATABASE_MARKET_VER = 10;

	/**
	 * booklist column names; getSQLCreateBookList declares them, while insertBook, updateBook and
	 * setBookItem use the same names as string literals.
	 */
	public static final String KEY_BOOK_NAME = "name";
	public static final String KEY_BOOK_PATH = "path";
	public static final String KEY_BOOK_COVER_PATH = "coverpath";
	/**
	 * coverusedef is written from a Boolean through ContentValues, so SQLite keeps 1 or 0;
	 * setBookItem treats a value above 0 as a user cover, while creatHolder sets isCustomCover
	 * when the value is 0.
	 */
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
	/**
	 * The column is named "pubisher"; the schema, inserts, updates and reads all use this exact
	 * string, so any change must be made to all of them together.
	 */
	public static final String KEY_BOOK_PUBLISHER = "pubisher";
	/**
	 * publishdate carries BookItem.mDRMToken: insertBook and updateBook write it there, and
	 * setBookItem and cursor2BookItem read it back into mDRMToken.
	 */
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

	/**
	 * autoorder is written on every insert and by updateBook unless that is called with
	 * updateAutoOrder false.
	 */
	public static final String KEY_BOOK_AUTO_ORDER = "autoorder";

	/**
	 * bookstatus holds BookItem.mBookOverStatus; booklanguage is filled at insert, possibly from
	 * APP.currentPageId, and later by updateBookLanguagesInternal from the language service's
	 * reply.
	 */
	public static final String KEY_BOOK_STATUS = "bookstatus";
	public static final String KEY_BOOK_LANG = "booklanguage";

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
	public static final String KEY_OLD_IS_DOWNLOAD = "long_data3";
	public static final String KEY_OLD_DL_FILELENGTH = "downLoadFileLength";
	public static final String KEY_OLD_DL_FILENAME = "downLoadFileName";
	public static final String KEY_OLD_DL_URL = "downLoadUrl";
	public static final String KEY_OLD_DL_BOOKID = "downLoadBookId";
	public static final String KEY_OLD_DL_SHOWNAME = "downLoadShowName";

	/**
	 * Download table column names; the private group next to the download methods repeats several
	 * of them with identical strings.
	 */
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
	 * Joins booklist rows (x) with their shelfitem rows (y) on x.id == y.shelfItemId, skips type
	 * 13 books, keeps books whose class is one of six bound values and sorts them by
	 * shelfItemOrder; queryAllBookWithoutCategory supplies the six arguments.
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
	 * Books of one folder: one bound class value, only type 3 shelf rows, grouped by book id so a
	 * book with several shelf rows comes out once, and sorted by in-folder order. It also selects
	 * ext_int1 and item_ext_txt2, which creatHolder reads as colour and read progress.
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
	 * Same columns as QUERY_SHELFITEM_BOOKS, but the text ends with "x.id == " so the caller
	 * appends a numeric booklist id; queryBookWithHolder with id 42 runs "... and x.id == 42".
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
		// Builds the booklist DDL from an ordered list of column definitions, giving "create table
		// if not exists booklist (id integer primary key autoincrement,path text UNIQUE,name
		// text,...);". Because path is UNIQUE, inserting a second book with an existing path fails
		// and SQLiteDatabase.insert returns -1.
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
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
		// Shelf state written by updateBookAddShelf and read by the shelf queries (addtoshelf==0);
		// a row inserted without it counts as on the shelf.
		list.add(new ColumnDef("addtoshelf", "integer default 0"));
		list.add(new ColumnDef("addtoshelftime", "integer"));

		String ddl =
				"create table if not exists " + TABLENAME_BOOKLIST + " ("; // column
		// Each definition is written as "name type" with a comma after every index but the last,
		// and the statement is closed with ");" afterwards.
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
		// Bookmark DDL built the same way; uniquecheck is UNIQUE, so a second bookmark with the
		// same book id and position string is rejected and insert returns -1.
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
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
		// Highlight DDL built the same way; uniquecheck is UNIQUE over the concatenated book id
		// and both position strings, which updateHighLightTable relies on when it fills that
		// column for older rows.
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>(); // columns
		list.add(new ColumnDef(KEY_ID, "integer primary key autoincrement")); // 自增长
		list.add(new ColumnDef(KEY_BOOK_ID, "integer"));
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
	 * Returns the market database; the book database comes from getBookDB.
	 */
	public SQLiteDatabase getDB() {
		return mDBMarket;
	}

	public SQLiteDatabase getBookDB() {
		return mDB;
	}

	/**
	 * Book database handle set by init; every booklist, marklist, highlight, shelfitem, download,
	 * history and book_ext method uses it, so none of them work until init or open has run.
	 */
	private SQLiteDatabase mDB;
	private BookDatabaseHelper mDBHelper;
	private MarketDbHelper mDBMarketHelper;
	/**
	 * Second handle, on the database opened through MarketDbHelper; close() leaves it open.
	 */
	private SQLiteDatabase mDBMarket;

	/**
	 * Singleton; close() sets it to null, so the next getInstance builds a new adapter that must
	 * be initialised again before use.
	 */
	private static DBAdapter mAdapter;

	/**
	 * Checks, then locks on the class and checks again, so concurrent first callers end up sharing
	 * one adapter.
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
	 * Fetches the two helpers and their writable databases, each only if still null, so calling it
	 * again on a set-up adapter changes nothing.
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
	 * Transactions run on the book database only. Expected order: beginTransaction, the writes,
	 * setTransactionSuccessful, then endTransaction; without setTransactionSuccessful,
	 * endTransaction rolls the writes back.
	 */
	public void beginTransaction() {
		mDB.beginTransaction();
	}

	public void setTransactionSuccessful() {
		mDB.setTransactionSuccessful();
	}

	/**
	 * Any exception from ending the transaction is dropped, so the caller is not told whether the
	 * commit went through.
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
	 * Runs init when isOpen reports false, that is when mDB is null or has been closed.
	 */
	public synchronized void open() {
		if (!isOpen()) {
			init();
			mDBHelper.getWritableDatabase();
		}
	}

	/**
	 * Closes only the book database and forgets the singleton; an adapter still held by a caller
	 * keeps its closed handle.
	 */
	public synchronized void close() {
		if (mDB != null) {
			mDB.close();
			mAdapter = null;
		}
	}

	/**
	 * Maps the ReadState onto marklist columns as listed with the mark column names and inserts
	 * it; returns the new row id, or -1 when the insert fails, for instance on a duplicate
	 * uniquecheck.
	 */
	public synchronized long insertBookMark(ReadState bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_MARK_BOOK_ID, bookmark.endTime);
		initialValues.put(KEY_MARK_SUMMARY, bookmark.note);
		initialValues.put(KEY_MARK_READ_POSITION, bookmark.summary);
		initialValues.put(KEY_MARK_READ_PERCENT, bookmark.progress);
		initialValues.put(KEY_MARK_STYLE, bookmark.chapterIndex);
		initialValues.put(KEY_MARK_TIME, bookmark.updateTime);
		// The key is the string concatenation of the mark's book id and position, e.g. 12 and
		// "345" give "12345"; queryByUniQuecheckBookMarkExsit builds it the same way.
		initialValues.put(KEY_EXT_UNIQUECHECK, bookmark.endTime + bookmark.summary);

		return mDB.insert(TABLENAME_MARKLIST, null, initialValues);
	}

	/**
	 * True when a mark with this book id and position exists, found through the same concatenated
	 * key insertBookMark stores. With no separator in the key, book 1 with position "23" and book
	 * 12 with position "3" both give "123".
	 */
	public synchronized boolean queryByUniQuecheckBookMarkExsit(
			long book_id, String position) {
		Cursor mMarkCursor = mDB.query(TABLENAME_MARKLIST, null,
				KEY_EXT_UNIQUECHECK + " =?",
				new String[] { book_id + position }, null, null, null);

		try {
			return (mMarkCursor.getCount() > 0);
		} finally {
			mMarkCursor.close();
		}
	}

	/**
	 * Rewrites every mark field except uniquecheck on the row whose id equals bookmark.startTime;
	 * returns the rows changed, 0 when no row has that id.
	 */
	public synchronized int updateBookMark(ReadState bookmark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_MARK_BOOK_ID, bookmark.endTime);
		initialValues.put(KEY_MARK_SUMMARY, bookmark.note);
		initialValues.put(KEY_MARK_READ_POSITION, bookmark.summary);
		initialValues.put(KEY_MARK_READ_PERCENT, bookmark.progress);
		initialValues.put(KEY_MARK_STYLE, bookmark.chapterIndex);
		initialValues.put(KEY_MARK_TIME, bookmark.updateTime);

		// startTime carries the marklist row id here, the value queryBookMarksA reads into it.
		return mDB.update(TABLENAME_MARKLIST, initialValues,
				KEY_ID + "=" + bookmark.startTime, null);
	}

	/**
	 * Deletes by row id; true when a row went away.
	 */
	public synchronized boolean deleteBookMark(long id) {
		return mDB.delete(TABLENAME_MARKLIST, KEY_ID + "=" + id, null) > 0;
	}

	/**
	 * Deletes every mark of one book, matched on markbookid.
	 */
	public synchronized boolean deleteBookMarkByBookId(long bookId) {
		return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "=" + bookId,
				null) > 0;
	}

	/**
	 * Removes all rows of marklist; false when it was already empty.
	 */
	public synchronized boolean deleteBookMarkAll() {
		return mDB.delete(TABLENAME_MARKLIST, null, null) > 0;
	}

	/**
	 * The book id goes into the SQL text while the position is bound as an argument, so position
	 * strings need no quoting.
	 */
	public synchronized boolean deleteBookMark(long book_id, String position) {
		return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "=" + book_id
				+ " and " + KEY_MARK_READ_POSITION + " = ?",
				new String[] { position }) > 0;
	}



	/**
	 * Returns an open cursor over all columns of the book's marks in table order; the caller must
	 * close it.
	 */
	public synchronized Cursor queryBookMarks(long bookId) {
		return mDB.query("marklist", null, "markbookid=" + bookId, null, null, null, null);
	}

	/**
	 * Reads the book's marks newest first by marktime into ReadState objects, reversing
	 * insertBookMark's mapping: row id into startTime, markbookid into endTime, markposition into
	 * summary. An empty list means the book has no marks.
	 */
	public synchronized ArrayList<ReadState> queryBookMarksA(long bookId) {
		ArrayList<ReadState> marks = new ArrayList<ReadState>();
		Cursor cursor = mDB.query("marklist", null, "markbookid=" + bookId, null, null, null, "marktime DESC");
		while (cursor.moveToNext()) {
			ReadState mark = new ReadState();
			mark.startTime = cursor.getLong(cursor.getColumnIndex("id"));
			mark.endTime = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.summary = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.progress = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.note = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.chapterIndex = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.updateTime = cursor.getLong(cursor.getColumnIndex("marktime"));
			marks.add(mark);
		}
		if (cursor != null)
			cursor.close();

		return marks;
	}

	/**
	 * Same mapping as queryBookMarksA, limited to marks whose markposition equals the bound
	 * position.
	 */
	public synchronized ArrayList<ReadState> queryBookMarksByPosition(long bookId, String position) {
		ArrayList<ReadState> marks = new ArrayList<ReadState>();
		Cursor cursor = mDB.query("marklist", null, "markbookid=" + bookId + " and "
				+ "markposition=?", new String[] { String.valueOf(position) }, null, null, "marktime DESC");

		while (cursor.moveToNext()) {
			ReadState mark = new ReadState();
			mark.startTime = cursor.getLong(cursor.getColumnIndex("id"));
			mark.endTime = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.summary = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.progress = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.note = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.chapterIndex = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.updateTime = cursor.getLong(cursor.getColumnIndex("marktime"));
			marks.add(mark);
		}

		if (cursor != null)
			cursor.close();

		return marks;
	}

	/**
	 * Returns the mark with that row id, or null when there is none.
	 */
	public synchronized ReadState queryBookMarksByKeyId(long keyId) {
		Cursor cursor = mDB.query("marklist", null, "id=" + keyId, null, null, null, null);
		ReadState mark = null;

		if (cursor.moveToFirst()) {
			mark = new ReadState();
			mark.startTime = cursor.getInt(cursor.getColumnIndex("id"));
			mark.endTime = cursor.getLong(cursor.getColumnIndex("markbookid"));
			mark.summary = cursor.getString(cursor.getColumnIndex("markposition"));
			mark.progress = cursor.getFloat(cursor.getColumnIndex("markpercent"));
			mark.note = cursor.getString(cursor.getColumnIndex("marksummary"));
			mark.chapterIndex = cursor.getInt(cursor.getColumnIndex("markstyle"));
			mark.updateTime = cursor.getLong(cursor.getColumnIndex("marktime"));
		}

		if (cursor != null)
			cursor.close();

		return mark;
	}

	/**
	 * Inserts the book and, on success, gives it a shelf row in front of the current first item.
	 * Returns the new booklist id, or -1 when book is null, has no file path, or the insert fails,
	 * for instance on a path already present.
	 */
	public synchronized long insertBook(BookItem book) {
		if ((book != null) && (!TextUtils.isEmpty(book.mFile))) {
			// A book without a language takes APP.currentPageId, and the global is then emptied so
			// only this one insert uses it.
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
			// ext_txt1, ext_txt2, ext_int1 and ext_int3 are not set here, so a new row starts with
			// NULL in them.
			long bookId = mDB.insert("booklist", null, values);
			if (bookId != -1L) {
				// A resource type of 1 also gets a book_ext row keyed by the new booklist id, and
				// a preference entry that maps the resource id, as text, to the book's store id.
				if (1 == book.mResourceType) {
					insertMagazine(bookId, book.mResourceId, book.mResourceVersion, book.mResourceType, book.mResourceName);
					SPHelper.getInstance().setInt(String.valueOf(book.mResourceId), book.mBookID);
				}

				// queryFirstOrder gives the smallest top-level order, 1000000 on an empty shelf
				// and -1 on a query error; 100000000 is replaced by 1000000. The new row takes
				// that value minus one, so with a first item at 999990 the book lands at 999989,
				// in front of it, and after an error at -2.
				int orderMax = queryFirstOrder();
				if (orderMax == 100000000) {
					orderMax = 1000000;
				}

				// The row is a top-level book (type 1) with in-folder order -1 and the literal
				// class name 书架.
				insertShelfItem(bookId, 1, orderMax - 1, -1, "书架");

				// Office documents report an import event labelled by type code: 14 DOC, 15 DOCX,
				// 16 WPS, 17 XLS, 18 XLSX, 19 ET, 20 PPT, 21 PPTX, 22 DPS; any other office type
				// keeps the label "doc".
				if (FileItem.isOfficeType(book.mType)) {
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
			// The analytics event is sent for any positive store id, also when the insert returned
			// -1.
			if (book.mBookID > 0) {
				BEvent.gaEvent("DBAdapter", "button_press", "manage_book_add", (long) book.mBookID);
			}
			return bookId;
		}
		return -1L;
	}

	/**
	 * Imports a local book straight into the folder named by its class, creating the folder first
	 * when it is missing. Returns the booklist id or -1 like insertBook, and shelfItemType is
	 * stored as given on the book's shelf row.
	 */
	public synchronized long localInsertBook(BookItem book, int shelfItemType) {
		if ((book != null) && (!TextUtils.isEmpty(book.mFile))) {
			// The class is cut to its first 10 characters and the cut name is used for the folder
			// too, so a 12-character class joins the folder of its 10-character prefix.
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

				// With the folder present the book goes before its first book: a first in-folder
				// order of 1000000 gives 999999. A folder that holds no books makes
				// queryFirstInFolderOrder return -1, and the book then gets -2.
				boolean isExitFolder = queryIfExisClassNameFolder(book.mClass);
				if (isExitFolder) {
					// 分类目录存在
					int classFirstOrder = queryFirstInFolderOrder(book.mClass);
					insertShelfItem(bookId, shelfItemType, -1, classFirstOrder - 1, book.mClass);
				} else {
					// 分类目录不存在
					int orderMax = queryFirstOrder();
					// A new folder goes in front of all top-level items at the smallest order
					// minus one, and the book becomes its only member at in-folder order 1000000.
					insertShelfItemFolder(book.mClass, orderMax - 1);
					insertShelfItem(bookId, shelfItemType, -1, 1000000, book.mClass);
				}
			}
			return bookId;
		}
		return -1L;
	}

	/**
	 * Writes every column, autoorder included.
	 */
	public synchronized int updateBook(BookItem book) {
		return updateBook(book, true);
	}

	/**
	 * Writes only the book's shelf state (addtoshelf: 0 on the shelf, 1 not added) and its
	 * addtoshelftime, for the row matched by mID. Returns the rows changed, or -1 if it threw.
	 */
	public synchronized int updateBookAddShelf(BookItem book) {
		ContentValues values = new ContentValues();
		values.put("addtoshelf", Integer.valueOf(book.mAddToShelf));
		values.put("addtoshelftime", Long.valueOf(book.mAddToShelfTime));
		int ret = -1;
		try {
			ret = mDB.update("booklist", values, "id=" + book.mID, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Writes the item's fields back to the row whose id is book.mID, recomputing both pinyin
	 * columns from the item. Returns the rows changed, 0 when no row has that id, or -1 when the
	 * update threw, for instance when the new path collides with another book's UNIQUE path.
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
		// With updateAutoOrder false the autoorder column keeps its stored value.
		if (updateAutoOrder) {
			values.put("autoorder", Integer.valueOf(book.mAutoOrder));
		}
		values.put("bookstatus", Integer.valueOf(book.mBookOverStatus));
		values.put("booklanguage", book.mBookLanguage);
		values.put("ext_txt3", book.getPinYinALL());

		// -1 stays only when mDB.update threw; the error is printed, not rethrown.
		int ret = -1;
		try {
			ret = mDB.update("booklist", values, "id=" + book.mID, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public synchronized void pushFolderToFirstOrder(String folderClassName) {
		// Moves a folder in front of all top-level items unless it is already first: with the
		// folder at 1000005 and the first item at 999990, the folder gets 999989. A missing folder
		// reads as -1 and the update then matches no row.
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
		// Reads the book's shelf row with the smallest top-level order. A top-level book (type 1)
		// moves before the first item; a book in a folder (type 3) moves before the folder's first
		// book and its folder before the first top-level item. Other types and books without a
		// shelf row stay put, and errors are printed and ignored.
		int orderMax = queryFirstOrder();
		String shelfSql = "select * from shelfitem where shelfItemId = " + bookId +" order by shelfItemOrder";
		Cursor cursor = null;
		try {
			// Goes through getInstance() instead of this adapter, which is the same object while
			// the singleton is in place.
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
					// The in-folder move and the folder move are decided separately, so a book
					// already first in its folder still has its folder brought to the front when
					// needed.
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

	/**
	 * Refreshes only the full pinyin column ext_txt3 of the row with id book.mID.
	 */
	public synchronized int updateBookQuanPin(BookItem book) {
		ContentValues values = new ContentValues();
		values.put("ext_txt3", book.getPinYinALL());
		return mDB.update("booklist", values, "id=" + book.mID, null);
	}

	/**
	 * The reading caches were cleared, so every book's stored read percent starts again from 0.
	 */
	public synchronized void resetReadPercent() {
		execSQL("update booklist set readpercent = 0");
	}

	public synchronized void updateClass(String oldClass, String newClass) {
		// Renames the class of every book carrying oldClass; shelfitem rows are left as they are
		// here, so folder rows keep the old name unless updateShelfClassByClass runs as well.
		execSQL("update booklist set class = ? where class = ?", new Object[]{newClass, oldClass});
	}

	public synchronized boolean deleteBook(long bookId) {
		// Looks the book up first so its path and class are known once the row is gone: the PDF
		// bookmark data for that path is removed even if the delete then fails, and on success the
		// shelf row and book_ext row keyed by the id go too, followed by its folder if that is
		// left nearly empty.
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
			// clearInvalidClass deletes the folder when no book is left in it and dissolves it,
			// moving the last book to the top level, when one is left.
			if (!TextUtils.isEmpty(book.mClass)) {
				deleteClassList.add(book.mClass);
				// 清空无效的分类
				clearInvalidClass(deleteClassList);
			}
		}
		return result;
	}

	public synchronized boolean deleteBookByBookId(int bookId) {
		// Deletes by store id rather than row id; the first matching row supplies the row id and
		// class used afterwards to clear the shelf row, the book_ext row and possibly the folder.
		// Delete errors are swallowed and reported as false.
		Cursor cursor = mDB.query("booklist", null, "bookid=" + bookId, null, null, null, null);
		long lineId = -1;
		LinkedList<String> deleteClassList = new LinkedList<String>();
		if (cursor != null && cursor.moveToNext()) {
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

	public synchronized boolean deleteBook(String filePath) {
		// Deletes by file path: the row id is read first to unselect the book in BookShelfSelector
		// and to clear its shelf and book_ext rows, and its class to dissolve an emptied folder.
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
		// The PDF cleanup runs whether or not a row was deleted.
		deletePdfBook(filePath);

		if (result) {
			deleteShelfItemBookById(lineId);
			deleteMagazineByLineId(lineId);
			clearInvalidClass(deleteClassList);
		}

		return result;
	}

	public static void deletePdfBook(String filePath) {
		// For a path ending in ".pdf" in any letter case, deletes the PDF bookmark entries of that
		// file and starts an asynchronous clear of its cache; other paths and empty ones return at
		// once.
		if(TextUtils.isEmpty(filePath)){
			return;
		}
		if (filePath.toLowerCase().endsWith(".pdf")) {
			BookmarkDatabase.getInstance().deleteByFileIdentity(filePath);
			BookmarkDatabase.getInstance().clearCacheAsync(filePath);
		}
	}

	/**
	 * Folder rows all store shelfItemId -1 (see insertShelfItemFolder), so they cannot be told
	 * apart by id and are addressed by class; other rows are addressed by id.
	 */
	private void changeItemOrder(int itemType, long itemId, String className, int order) {
		// type 2 items are ordered by class, all others by id
		if (itemType == 2) {
			updateShelfOrderByClass(className, order);
		} else {
			updateShelfOrderById(itemId, order);
		}
	}



    /**
     * Brings the shelf table back into a consistent state and reports whether it is consistent.
     * Rows are read in shelfItemOrder order, shelf rows pointing at missing books are deleted,
     * top-level orders are made strictly increasing, folders go through checkOrderInFolder, and
     * the last row is checked. Returns false when either table is empty, when the last row needs
     * rewriting but there is not exactly one type 13 book, or on any exception.
     */
    public boolean checkBookShelfTable() {
		Cursor c = null;
		try {
			c = mDB.rawQuery("select * from shelfitem order by shelfItemOrder", null);
			if (c != null && c.getCount() > 0) {
				int n = c.getCount();
				long[] idAry = new long[n]; 
				int[] orderAry = new int[n]; 
				int[] orderInFAry = new int[n]; 
				String[] classAry = new String[n];
				int[] typeAry = new int[n];
				// n is reused as the fill position for the parallel arrays, which hold one entry
				// per shelf row.
				n = 0;
				while(c.moveToNext()){
					idAry[n] = c.getLong(c.getColumnIndex("shelfItemId"));
					orderAry[n] = c.getInt(c.getColumnIndex("shelfItemOrder"));
					orderInFAry[n] = c.getInt(c.getColumnIndex("shelfItemOrderInFolder"));
					classAry[n] = c.getString(c.getColumnIndex("shelfItemClass"));
					typeAry[n] = c.getInt(c.getColumnIndex("shelfItemType"));
					n++;
				}
				c.close();
				c = null;
				LinkedList<Long> bookIdList = new LinkedList<Long>();
				c = mDB.rawQuery("select id from booklist", null);
				if (c != null && c.getCount() > 0) {
					while(c.moveToNext()){
						bookIdList.add((long) c.getInt(0));
					}
					c.close();
					c = null;
					String notExistIds = "";
					boolean hasDirty = false;
					// lastOrder starts one below the smallest top-level order. At 10000 or less,
					// which includes -2 after a queryFirstOrder error, every ordered row is
					// renumbered from 1000000 upwards instead.
					int lastOrder = queryFirstOrder() - 1;
					// orders at or below 10000 are renumbered from 1000000 upwards
					if(lastOrder <= 10000){
						lastOrder = 1000000;
						hasDirty = true;
					}
					// The loop leaves out the last row, the one with the highest order, which is
					// checked on its own after the loop.
					for(int j = 0; j < idAry.length - 1; j++){
						// Folder rows carry id -1 and always pass; a book id missing from booklist
						// is queued for deletion and not counted. Ids 7 and 9 give "7,9,", whose
						// last comma is cut before the delete.
						if((idAry[j] != -1) && !bookIdList.contains(Long.valueOf(idAry[j]))){
							notExistIds += idAry[j] + ",";
						}else{
							// In-folder books keep top-level order -1 and are skipped here;
							// checkFolder orders them.
							if(orderAry[j] == -1){
								continue;
							}
							// Renumbering gives the kept rows consecutive values 1000000, 1000001
							// and so on, writing only the rows whose value differs.
							if(hasDirty){
								if(orderAry[j] != lastOrder){
									changeItemOrder(typeAry[j], idAry[j], classAry[j], lastOrder);									
								}
								lastOrder++;
							}else{
								// Otherwise an order is kept when it is above the last one and
								// raised to last plus one when not: with orders 500000, 500000,
								// 500003 and a start of 499999, the first stays, the second
								// becomes 500001 and the third stays.
								if(orderAry[j] > lastOrder){
									lastOrder = orderAry[j];
								}else{
									changeItemOrder(typeAry[j], idAry[j], classAry[j], ++lastOrder);
								}
							}
						}
					}
					if(notExistIds.length() > 0){
						String sql = "delete from shelfitem where shelfItemId in ("+notExistIds.substring(0,notExistIds.length()-1)+")";
						DBAdapter.getInstance().execSQL(sql);
					}
					// checkOrderInFolder also deletes folder rows whose class has no in-folder
					// book.
					checkOrderInFolder();
					// The last row must be type 5 with order 100000000 and class 书架; if any of the
					// three differs, the shelf row of the only type 13 book is given those values.
					if(typeAry[typeAry.length - 1] != 5 || orderAry[orderAry.length - 1] != 100000000 || !"书架".equals(classAry[classAry.length - 1])){
						c = mDB.rawQuery("select id from booklist where type == 13", null);
						if(c != null && c.getCount() == 1){
							int bookListId = -1;
							while(c.moveToNext()){
								bookListId = c.getInt(0);
							}
							c.close();
							c = null;
							if(bookListId > 0){
								updateShelfItemAll(bookListId, "书架", -1, 100000000, 5);
							}
						}else{
							// Zero or several type 13 books leave the last row as it is and the
							// method returns false.
							return false;
						}						
					}
					return true;
				}else{
					return false;
				}					
			}
			return false;
		} catch (Exception ex){
			// any failure reports the shelf table as not checked
		}finally{
			Util.close(c);
		}
		return false;
	}

	/**
	 * Applies the same ordering rule as the top-level pass of checkBookShelfTable to one folder's
	 * in-folder orders. The cursor must be fresh and non-empty, as checkOrderInFolder ensures,
	 * because the start value comes from the first row: a first order of 999999 starts at 999998,
	 * while one at or below 10001 renumbers every book from 1000000.
	 */
	private void checkFolder(Cursor c){
		int n = c.getCount();
		long[] idAry = new long[n];
		int[] orderInFAry = new int[n];
		int j = 0;
		while(c.moveToNext()){
			idAry[j] = c.getLong(c.getColumnIndex("shelfItemId"));
			orderInFAry[j] = c.getInt(c.getColumnIndex("shelfItemOrderInFolder"));
			j++;
		}
		boolean hasDirty = false;
		int lastOrder = orderInFAry[0] - 1;
		if(lastOrder <= 10000){
			lastOrder = 1000000;
			hasDirty = true;
		}
		for(int i = 0; i < n; i++){
			if(orderInFAry[i] == -1){
				continue;
			}
			if(hasDirty){
				if(orderInFAry[i] != lastOrder){
					updateShelfOrderInFolderById(idAry[i], lastOrder);									
				}
				lastOrder++;
			}else{
				if(orderInFAry[i] > lastOrder){
					lastOrder = orderInFAry[i];
				}else{
					updateShelfOrderInFolderById(idAry[i], ++lastOrder);
				}
			}
		}
	}

	/**
	 * Checks the book order of each folder; a folder with no books has its class quoted for SQL
	 * with single quotes doubled (a'b becomes 'a''b'), and all such folder rows are deleted in one
	 * statement at the end.
	 */
	private void checkOrderInFolder(){
		LinkedList<String> folderNameList = queryAllClassfy();
		if(folderNameList != null && !folderNameList.isEmpty()){
			String notExistName = "";
			for(String str : folderNameList){
				Cursor c = queryItemsByClassOrderByInFolderOrder(str);
				if(c != null && c.getCount() != 0){
					checkFolder(c);
				}else{
					notExistName += "'" + (str == null ? null : str.replace("'", "''")) + "',";
				}
				Util.close(c);
				c = null;
			}
			if(notExistName.length() > 0){
				String sql = "delete from shelfitem where shelfItemType == 2 and shelfItemClass in ("+notExistName.substring(0,notExistName.length()-1)+")";
				DBAdapter.getInstance().execSQL(sql);
			}
		}
	}
	
	/**
	 * Fills a BookItem from every booklist column by name, so the cursor must carry all of them,
	 * as the "select *" and "b.*" queries do. Unlike cursor2BookItem it leaves the last upload and
	 * restore dates unset.
	 */
	private void setBookItem(BookItem bookItem, Cursor c) {
		bookItem.mID = c.getInt(c.getColumnIndex("id"));
		bookItem.mName = c.getString(c.getColumnIndex("name"));
		bookItem.mFile = c.getString(c.getColumnIndex("path"));
		bookItem.mType = c.getInt(c.getColumnIndex("type"));
		bookItem.mCoverPath = c.getString(c.getColumnIndex("coverpath"));
		bookItem.mIsUserDefCover = c.getInt(c.getColumnIndex("coverusedef")) > 0;
		bookItem.mCharset = c.getString(c.getColumnIndex("charset"));
		bookItem.mPinYin = c.getString(c.getColumnIndex("pinyin"));
		bookItem.mReadPosition = c.getString(c.getColumnIndex("readposition"));
		bookItem.mReadPercent = c.getFloat(c.getColumnIndex("readpercent"));
		bookItem.mReadSumary = c.getString(c.getColumnIndex("readsummary"));
		bookItem.mReadTime = c.getLong(c.getColumnIndex("readlasttime"));
		bookItem.mReadTotalTime = c.getInt(c.getColumnIndex("readtotaltime"));
		bookItem.mReadZoom = c.getInt(c.getColumnIndex("readzoom"));
		bookItem.mReadOffsetX = c.getFloat(c.getColumnIndex("readoffsetx"));
		bookItem.mReadOffsetY = c.getFloat(c.getColumnIndex("readoffsety"));
		bookItem.mAuthor = c.getString(c.getColumnIndex("author"));
		bookItem.mISBN = c.getString(c.getColumnIndex("isbn"));
		bookItem.mBookID = c.getInt(c.getColumnIndex("bookid"));
		bookItem.mPublisher = c.getString(c.getColumnIndex("pubisher"));
		bookItem.mDRMToken = c.getString(c.getColumnIndex("publishdate"));
		bookItem.mClass = c.getString(c.getColumnIndex("class"));
		bookItem.mTags = c.getString(c.getColumnIndex("tags"));
		bookItem.mDownStatus = c.getInt(c.getColumnIndex("downstatus"));
		bookItem.mDownTotalSize = c.getInt(c.getColumnIndex("downtotalsize"));
		bookItem.mDownUrl = c.getString(c.getColumnIndex("downurl"));
		bookItem.mIsDeleteable = c.getInt(c.getColumnIndex("shelfcandel")) > 0;
		bookItem.mShelfOrderWeight = c.getInt(c.getColumnIndex("shelfweight"));
		bookItem.mShelfHide = c.getInt(c.getColumnIndex("shelfhide")) > 0;
		bookItem.mNewChapCount = c.getInt(c.getColumnIndex("newchapcount"));
		bookItem.mAutoOrder = c.getInt(c.getColumnIndex("autoorder"));
		bookItem.mBookOverStatus = c.getInt(c.getColumnIndex("bookstatus"));
		bookItem.mBookLanguage = c.getString(c.getColumnIndex("booklanguage"));
		bookItem.mPinYinAll = c.getString(c.getColumnIndex("ext_txt3"));//拼音存放在这里
	}
	
	/**
	 * Returns the book with that row id, or null when there is none or the query fails.
	 */
	public synchronized BookItem queryBook(long _id) {
    	// Each queryBook variant first deletes book rows whose path is NULL, so such rows never
    	// come back as results.
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "id="+_id, null, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}

	/**
	 * Looks up by exact file path; null when no row has it.
	 */
	public synchronized BookItem queryBook(String path) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "path=?", new String[] { path }, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}
	
	public synchronized BookItem queryBook(String path, String bookid) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			// Matches on path or store id; when they hit different rows, the first row the query
			// returns is used.
			c = mDB.query("booklist", null, "path=? or bookid=?", new String[] { path, bookid }, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}
	
	/**
	 * Looks up by store id; null when no row has it or the query fails.
	 */
	public synchronized BookItem queryBookID(int bookID) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "bookid="+bookID, null, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}

	/**
	 * Whether the book is in the book list (on the shelf), without the clean-up of rows with no
	 * path that queryBookIDIsExist runs first.
	 */
	public synchronized boolean queryBookIDIsExistQuickLy(int bookID) {
		Cursor c = null;
		try {
			c = mDB.query("booklist", null, "bookid="+bookID, null, null, null, null);
			return c.moveToFirst();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return false;
	}

	/**
	 * The name the shelf and recommend popups use for queryBookIDIsExistQuickLy.
	 */
	public boolean isBookOnShelf(int bookID) {
		return queryBookIDIsExistQuickLy(bookID);
	}

	/**
	 * Same answer as queryBookIDIsExistQuickLy, after deleting book rows that have no path.
	 */
	public synchronized boolean queryBookIDIsExist(int bookID) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		try {
			c = mDB.query("booklist", null, "bookid="+bookID, null, null, null, null);
			if (c.moveToFirst()) {
				return true;
			}else{
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return false;
	}
	
	/**
	 * Returns a cursor over the shelf-facing columns with id aliased as _id, most recently read
	 * first unless orderBy is given, or null when the query fails. where and whereArgs go to
	 * SQLite as given, and the caller closes the cursor.
	 */
	public synchronized Cursor queryBooks(String where, String orderBy, String[] whereArgs) {
		String columns[] = { "id AS _id", "name", "path", "coverpath", "bookid", "coverusedef", "type", "downstatus", "downurl",
				"downtotalsize", "shelfweight", "shelfcandel", "shelfhide", "newchapcount", "autoorder", "readlasttime", "readpercent", "class",
				"bookstatus", "booklanguage", "author", "readsummary", "pinyin", "readposition", "ext_txt3", "ext_int2" };
		if (orderBy == null) {
			orderBy = "readlasttime desc";
		}
		try {
			return mDB.query("booklist", columns, where, whereArgs, null, null, orderBy);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills defaults into the passed object before saving: style 0 becomes the current time in
	 * milliseconds and colour 0 becomes -36352, so the caller sees the stored values. Returns the
	 * new row id, or -1 when the insert fails, for instance on a duplicate uniquecheck.
	 */
	public synchronized long insertHighLight(BookHighLight hl) {
		hl.style = (hl.style==0)?System.currentTimeMillis():hl.style;
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		// Concatenation gives e.g. book 12 with positions "a" and "b" the key "12ab";
		// updateHighLightTable builds the same key in SQL with ||.
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		return mDB.insert("highlight", null, cv);
	}

	/**
	 * Every update stamps style with the current time, so the edited highlight moves to the top of
	 * queryHighLightsList, which sorts by style descending. Returns the rows changed, and 0 also
	 * when the update threw.
	 */
	public synchronized int updateHighLight(BookHighLight hl) {
		hl.style = System.currentTimeMillis();
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		int num = 0;
		try {
			num = mDB.update("highlight", cv, "id=" + hl.id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	/**
	 * Same as updateHighLight, but the row is found by book id and both position strings instead
	 * of by row id.
	 */
	public synchronized int updateHighLightByPostion(BookHighLight hl) {
		hl.style = System.currentTimeMillis();
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		int num = 0;
		try {
			// Matches on book id and positions, so identical position strings in other books are
			// left alone.
			num = mDB.update("highlight", cv, "bookid = ? and positionstart= ? and positionend = ?", new String[] {String.valueOf(hl.bookId), hl.positionS, hl.positionE});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Deletes by row id; true when a row went away.
	 */
	public synchronized boolean deleteHighLight(long id) {
		int num = mDB.delete("highlight", "id=" + id, null);
		return (num > 0);
	}
	
	/**
	 * Removes every highlight of one book.
	 */
	public synchronized boolean deleteHighLightByBookId(long bookId) {
		int num = mDB.delete("highlight", "bookid=" + bookId, null);
		return (num > 0);
	}
	/**
	 * Removes all highlight rows; false when the table was already empty.
	 */
	public synchronized boolean deleteHighLightAll() {
		int num = mDB.delete("highlight", null, null);
		return (num > 0);
	}

	/**
	 * Returns an open cursor over one book's highlights, or null when the query throws; the caller
	 * closes it.
	 */
	public synchronized Cursor queryHighLights(long bookId) {
		Cursor c = null;
		try {
			c = mDB.query("highlight", null, "bookid=" + bookId, null, null, null, null);
		} catch (Exception ex) {
		}
		return c;
	}
	
	/**
	 * Returns the highlight with that row id, or null. The style and colour defaults are applied
	 * to the object only; the row keeps its zeros.
	 */
	public synchronized BookHighLight queryHighLightByKeyID(long key){
		Cursor c = mDB.query("highlight", null, "id=" + key, null, null, null, null);
		BookHighLight obj = null;
		if (c.moveToFirst()) {
			obj = new BookHighLight();
			obj.id = c.getInt(c.getColumnIndex("id"));
			obj.bookId = c.getLong(c.getColumnIndex("bookid"));
			obj.style = c.getLong(c.getColumnIndex("style"));
			obj.color = c.getInt(c.getColumnIndex("color"));
			obj.positionSL = c.getLong(c.getColumnIndex("positionstartL"));
			obj.positionEL = c.getLong(c.getColumnIndex("positionendL"));
			obj.summary = c.getString(c.getColumnIndex("summary"));
			obj.remark = c.getString(c.getColumnIndex("remark"));
			obj.positionS = c.getString(c.getColumnIndex("positionstart"));
			obj.positionE = c.getString(c.getColumnIndex("positionend"));
			if (obj.style == 0) {
				obj.style = System.currentTimeMillis();
			}
			if (obj.color == 0) {
				obj.color = -36352;
			}
		}
		if (c != null) {
			c.close();
		}
		return obj;		
	}



    /**
     * Builds an SQL list from the keys, e.g. {4, 9} gives "id in (4,9)", and returns a cursor over
     * those highlights in table order for the caller to close.
     */
    public synchronized Cursor queryHighLightByKeyIds(long[] keys)
    {
        StringBuilder builderKeys = new StringBuilder();
        builderKeys.append("(");
        int i = 0;
        boolean first = true;
        for(i = 0; i < keys.length; i++)
        {
            if(first)
            {
                first = false;
            }
            else
            {
                builderKeys.append(",");
            }
            builderKeys.append(keys[i]);
        }
        builderKeys.append(")");
        String stringKeys = builderKeys.toString();
        String[] columns = null;
        String whereClause = "id in " + stringKeys;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        return mDB.query("highlight", columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    /**
     * The book id goes into the SQL text and the positions are bound, so position strings need no
     * quoting.
     */
    public synchronized boolean deleteHighLight(long bookId, String posStart, String posEnd)
    {
        String whereClause = "bookid=" + bookId + " and positionstart = ? and positionend = ?";
        String[] whereArgs = {posStart, posEnd};
        return mDB.delete("highlight", whereClause, whereArgs) > 0;
    }

    /**
     * Reads one book's highlights newest first by style, applying the same display defaults as
     * queryHighLightByKeyID to each item.
     */
    public synchronized ArrayList<BookHighLight> queryHighLightsList(long bookID)
    {
        ArrayList<BookHighLight> lists = new ArrayList<BookHighLight>();
        String whereClause = "bookid=" + bookID;
        Cursor cursor = mDB.query("highlight", null, whereClause, null, null, null, "style DESC");
        while(cursor.moveToNext())
        {
            BookHighLight item = new BookHighLight();
            int id = cursor.getColumnIndex("id");
            int bookid = cursor.getColumnIndex("bookid");
            int style = cursor.getColumnIndex("style");
            int color = cursor.getColumnIndex("color");
            int posStartL = cursor.getColumnIndex("positionstartL");
            int posEndL = cursor.getColumnIndex("positionendL");
            int summary = cursor.getColumnIndex("summary");
            int remark = cursor.getColumnIndex("remark");
            int posStart = cursor.getColumnIndex("positionstart");
            int posEnd = cursor.getColumnIndex("positionend");

            item.id = cursor.getLong(id);
            item.bookId = cursor.getLong(bookid);
            item.style = cursor.getLong(style);
            item.color = cursor.getInt(color);
            item.positionSL = cursor.getLong(posStartL);
            item.positionEL = cursor.getLong(posEndL);
            item.summary = cursor.getString(summary);
            item.remark = cursor.getString(remark);
            item.positionS = cursor.getString(posStart);
            item.positionE = cursor.getString(posEnd);
            
            if(item.style == 0)
                item.style = System.currentTimeMillis();
        
            if(item.color == 0)
                item.color = -36352;
            
            lists.add(item);
        }
        if (cursor != null)
            cursor.close();
        
        return lists;
    }
    
    /*===========================================
    * = download table 
    * ===========================================*/
    private static final String TBL_DOWNLOAD = "download";
    /**
     * Private aliases with the same strings as the public KEY_DOWNLOAD_ constants, used by the
     * download methods here.
     */
    private static final String KEY_DOWNLOAD_PATH = "path";
    private static final String KEY_DOWNLOAD_NAME = "name";
    private static final String KEY_DOWNLOAD_IMAGEURL = "image_url";
    private static final String KEY_DOWNLOAD_FILESIZE = "file_size";
    private static final String KEY_DOWNLOAD_SIZESTR = "size_str";

    /**
     * Download table DDL; path is UNIQUE, so one file path has at most one download row.
     */
    public static synchronized String getSQLCreateDownloadList()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_TYPE, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_PATH, "text UNIQUE"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_NAME, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_URL, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_IMAGEURL, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_FILESIZE, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_STATUS, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_SIZESTR, "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append(TBL_DOWNLOAD).append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        
        return sqlCmd.toString();
    }
    
    /**
     * Deletes the download row for a path; true when one existed.
     */
    public synchronized boolean deleteDownload(String path)
    {
        String whereClause = KEY_DOWNLOAD_PATH + " =?";
        String[] whereArgs = {path};
        return mDB.delete(TBL_DOWNLOAD, whereClause, whereArgs) > 0;
    }
    
    /**
     * whereClause is used as raw SQL with no bound arguments; rows default to ascending _id order
     * and the caller closes the cursor.
     */
    public synchronized Cursor queryDownload(String whereClause, String orderBy)
    {
        String[] columns = 
        {
                KEY_DOWNLOAD_ID,
                KEY_DOWNLOAD_TYPE,
                KEY_DOWNLOAD_PATH,
                KEY_DOWNLOAD_NAME,
                KEY_DOWNLOAD_URL,
                KEY_DOWNLOAD_IMAGEURL,
                KEY_DOWNLOAD_FILESIZE,
                KEY_DOWNLOAD_STATUS,
                KEY_DOWNLOAD_SIZESTR
        };
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        if(orderBy == null)
            orderBy = KEY_DOWNLOAD_ID;
        return mDB.query(TBL_DOWNLOAD, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }
    
    /*===========================================
    * = history table 
    * ===========================================*/
    private static final String TBL_HISTORY = "history";
    
    /**
     * History table DDL: an autoincrement _id and one text info column.
     */
    public static synchronized String getSQLCreateHistoryList()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef(KEY_HISTORY_ID, "integer primary key autoincrement"));
        columns.add(new ColumnDef(KEY_HISTORY_INFO, "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append(TBL_HISTORY).append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        
        return sqlCmd.toString();
    }    
    
    private void setHistoryValue(ContentValues values, HistoryRecord info)
    {
        values.put(KEY_HISTORY_INFO, info.info);
    }
    
    /**
     * Stores only the info text; returns the new _id, or -1 when the insert fails.
     */
    public synchronized long insertHistory(HistoryRecord info)
    {
        ContentValues values = new ContentValues();
        setHistoryValue(values, info);
        return mDB.insert(TBL_HISTORY, null, values);
    }
    
    public synchronized boolean deleteHistory(long id)
    {
        String whereClause = KEY_HISTORY_ID + "=" + id;
        String[] whereArgs = null;
        return mDB.delete(TBL_HISTORY, whereClause, whereArgs) > 0;
    }
    
    /**
     * Deletes every history row whose info equals the given text.
     */
    public synchronized boolean deleteHistory(String info)
    {
        String whereClause = KEY_HISTORY_INFO + " =?";
        String[] whereArgs = {info};
        return mDB.delete(TBL_HISTORY, whereClause, whereArgs) > 0;
    }
    
    /**
     * Newest first by default, since an autoincrement _id grows with each insert; whereClause is
     * raw SQL and the caller closes the cursor.
     */
    public synchronized Cursor queryHistory(String whereClause, String orderBy)
    {
        String[] columns = 
        {
                KEY_HISTORY_ID
                ,KEY_HISTORY_INFO
        };
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        if(orderBy == null)
            orderBy = KEY_HISTORY_ID + " desc";
        return mDB.query(TBL_HISTORY, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    /**
     * Runs one statement on the book database; an error is printed and not rethrown, so the caller
     * carries on without knowing the statement failed.
     */
    public synchronized void execSQL(String sql)
    {
        try
        {
            mDB.execSQL(sql);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same, with bind arguments for the ? placeholders.
     */
    public synchronized void execSQL(String sql, Object[] args)
    {
        try
        {
            mDB.execSQL(sql, args);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns an open cursor for the caller to close, or null when the SQL throws.
     */
    public synchronized Cursor execRawQuery(String sql)
    {
        try
        {
            return mDB.rawQuery(sql, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Preference key whose stored string is compared with Device.DEFAULT_PARTNER_ID.
     */
    private static final String iReader_version = "iReader_version";
    
    /**
     * When the stored preference differs from Device.DEFAULT_PARTNER_ID, or is missing and read as
     * "", every book row is read and written back through updateBook, which recomputes the pinyin
     * and full-pinyin columns. The preference is only read here, not written.
     */
    public synchronized void tryUpdateBookSortField()
    {
        // re-save every book when the stored version differs
        if(!SPHelper.getInstance().getString(iReader_version, "").equals(Device.DEFAULT_PARTNER_ID))
        {
            Cursor cursor = mDB.query(TBL_BOOK_LIST, null, null, null, null, null, null);
            while(cursor.moveToNext())
            {
                BookItem bookItem = new BookItem("");
                setBookItem(bookItem, cursor);
                updateBook(bookItem);
            }
            if (cursor != null)
                cursor.close();
        }
    }

    /*===========================================
    * = booklist table
    * ===========================================*/
    private static final String TBL_BOOK_LIST = "booklist";
    /**
     * Private aliases for booklist column names used by queryAllBooks and cursor2BookItem;
     * ext_txt1 and ext_txt2 hold the last upload and restore dates.
     */
    private static final String KEY_BOOK_BOOKID = "bookid";
    private static final String KEY_BOOK_RESUME_POS = "readposition";
    private static final String KEY_READ_PERCENT = "readpercent";
    private static final String KEY_READSUMMARY = "readsummary";
    private static final String KEY_READ_LAST_TIME = "readlasttime";
    
    private static final String KEY_READ_TOTAL_TIME = "readtotaltime";
    
    private static final String KEY_BOOK_COVERPATH = "coverpath";
    private static final String KEY_IS_USER_DEF_COVER = "coverusedef";
    private static final String KEY_READ_ZOOM = "readzoom";
    private static final String KEY_READ_OFFSET_X = "readoffsetx";
    private static final String KEY_READ_OFFSET_Y = "readoffsety";
    private static final String KEY_BOOK_PUBLISHDATE = "publishdate";
    private static final String KEY_BOOK_DOWN_TOTALSIZE = "downtotalsize";
    private static final String KEY_SHELF_CAN_DEL = "shelfcandel";
    private static final String KEY_SHELF_ORDER_WEIGHT = "shelfweight";
    private static final String KEY_SHELF_HIDE = "shelfhide";
    private static final String KEY_NEW_CHAPTERCOUNT = "newchapcount";
    private static final String KEY_AUTOORDER = "autoorder";
    private static final String KEY_BOOKOVERSTATUS = "bookstatus";
    private static final String KEY_BOOKLANGUAGE = "booklanguage";
    private static final String KEY_LAST_UPLOAD = "ext_txt1";
    private static final String KEY_LAST_RESTORE = "ext_txt2";

    /**
     * A narrower column set than queryBooks: id as _id, name, store id, path, cover, type, cover
     * flag, read position and percent. Most recently read first by default; the caller closes the
     * cursor.
     */
    public synchronized Cursor queryAllBooks(String whereClause, String orderBy, String[] whereArgs)
    {
        String[] columns = 
        {
                KEY_ID + " AS _id",
                KEY_BOOK_NAME,
                KEY_BOOK_BOOKID,
                KEY_BOOK_PATH,
                KEY_BOOK_COVERPATH,
                KEY_BOOK_TYPE,
                KEY_IS_USER_DEF_COVER,
                KEY_BOOK_RESUME_POS,
                KEY_READ_PERCENT
        };
        String groupBy = null;
        String having = null;
        if(orderBy == null)
            orderBy = KEY_READ_LAST_TIME + " desc";
        return mDB.query(TBL_BOOK_LIST, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    /**
     * Brings old highlight rows in line with the UNIQUE key: it first keeps only the highest id of
     * each book id and position pair, then gives rows without uniquecheck the key bookid ||
     * positionstart || positionend and the current time as style. Duplicates go first because the
     * second row given the same key would make the update fail.
     */
    public synchronized void updateHighLightTable()
    {
        try
        {
            execSQL("delete from highlight where id not in(select maxid from "+
                    "(select max(id) as maxid,bookid,positionstart,positionend from highlight group by bookid,positionstart,positionend) b)");
            execSQL("update highlight set uniquecheck = bookid || positionstart || positionend ,style = "+System.currentTimeMillis()+" where uniquecheck is NULL");
        }
        catch(Exception e)
        {
        }
    }
    
    /**
     * Being static synchronized, it holds the class lock rather than the adapter's, which is only
     * taken inside execRawQuery. Returns every booklist row as a BookItem, or an empty list when
     * there are none or the query fails.
     */
    public static synchronized ArrayList<BookItem> queryALLBook()
    {
    	Cursor cursor = null;
        ArrayList<BookItem> list = new ArrayList<BookItem>();
        try
        {
            cursor = getInstance().execRawQuery("select * from booklist");
            if(cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    BookItem item = cursor2BookItem(cursor);
                    list.add(item);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return list;        
    }
    
    /**
     * Counts booklist rows by fetching every id; 0 when the query fails.
     */
    public synchronized int querBookCount()
    {
        Cursor cursor = null;
        try
        {
            cursor = getInstance().execRawQuery("select id from booklist");
            if(cursor != null)
            {
                return cursor.getCount();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return 0;
    }
    
    /**
     * Maps a "select *" booklist row by column name, including the last upload and restore dates
     * from ext_txt1 and ext_txt2; the full pinyin column is not read.
     */
    private static BookItem cursor2BookItem(Cursor cursor)
    {
        BookItem item = new BookItem();
        
        int id = cursor.getColumnIndex(KEY_ID);
        int name = cursor.getColumnIndex(KEY_BOOK_NAME);
        int file = cursor.getColumnIndex(KEY_BOOK_PATH);
        int type = cursor.getColumnIndex(KEY_BOOK_TYPE);
        int coverpath = cursor.getColumnIndex(KEY_BOOK_COVERPATH);
        int is_user_def_cover = cursor.getColumnIndex(KEY_IS_USER_DEF_COVER);
        int charset = cursor.getColumnIndex(KEY_BOOK_CHARSET);
        int pinyin = cursor.getColumnIndex(KEY_BOOK_PINYIN);
        int readpos = cursor.getColumnIndex(KEY_BOOK_RESUME_POS);
        int readpercent = cursor.getColumnIndex(KEY_READ_PERCENT);
        int readsummary = cursor.getColumnIndex(KEY_READSUMMARY);
        int readtime = cursor.getColumnIndex(KEY_READ_LAST_TIME);
        int readtotaltime = cursor.getColumnIndex(KEY_READ_TOTAL_TIME);
        int readzoom = cursor.getColumnIndex(KEY_READ_ZOOM);
        int readoffsetx = cursor.getColumnIndex(KEY_READ_OFFSET_X);
        int readoffsety = cursor.getColumnIndex(KEY_READ_OFFSET_Y);
        int author = cursor.getColumnIndex(KEY_BOOK_AUTHOR);
        int isbn = cursor.getColumnIndex(KEY_BOOK_ISBN);
        int bookid = cursor.getColumnIndex(KEY_BOOK_BOOKID);
        int publisher = cursor.getColumnIndex(KEY_BOOK_PUBLISHER);
        int publishdate = cursor.getColumnIndex(KEY_BOOK_PUBLISHDATE);
        int classname = cursor.getColumnIndex(KEY_BOOK_CLASS);
        int tags = cursor.getColumnIndex(KEY_BOOK_TAGS);
        int downstatus = cursor.getColumnIndex(KEY_BOOK_DOWN_STATUS);
        int downtotalsize = cursor.getColumnIndex(KEY_BOOK_DOWN_TOTALSIZE);
        int downurl = cursor.getColumnIndex(KEY_BOOK_DOWN_URL);
        int shelfcandel = cursor.getColumnIndex(KEY_SHELF_CAN_DEL);
        int shelfweight = cursor.getColumnIndex(KEY_SHELF_ORDER_WEIGHT);
        int shelfhide = cursor.getColumnIndex(KEY_SHELF_HIDE);
        int newchapcount = cursor.getColumnIndex(KEY_NEW_CHAPTERCOUNT);
        int autoorder = cursor.getColumnIndex(KEY_AUTOORDER);
        int bookstatus = cursor.getColumnIndex(KEY_BOOKOVERSTATUS);
        int bookLanguage = cursor.getColumnIndex(KEY_BOOKLANGUAGE);
        int lastUpload = cursor.getColumnIndex(KEY_LAST_UPLOAD);
        int lastReStore = cursor.getColumnIndex(KEY_LAST_RESTORE);

        item.mID = cursor.getInt(id);
        item.mName = cursor.getString(name);
        item.mFile = cursor.getString(file);
        item.mType = cursor.getInt(type);
        item.mCoverPath = cursor.getString(coverpath);
        item.mIsUserDefCover = cursor.getInt(is_user_def_cover) > 0;
        item.mCharset = cursor.getString(charset);
        item.mPinYin = cursor.getString(pinyin);
        item.mReadPosition = cursor.getString(readpos);
        item.mReadPercent = cursor.getFloat(readpercent);
        item.mReadSumary = cursor.getString(readsummary);
        item.mReadTime = cursor.getLong(readtime);
        item.mReadTotalTime = cursor.getInt(readtotaltime);
        item.mReadZoom = cursor.getInt(readzoom);
        item.mReadOffsetX = cursor.getFloat(readoffsetx);
        item.mReadOffsetY = cursor.getFloat(readoffsety);
        item.mAuthor = cursor.getString(author);
        item.mISBN = cursor.getString(isbn);
        item.mBookID = cursor.getInt(bookid);
        item.mPublisher = cursor.getString(publisher);
        item.mDRMToken = cursor.getString(publishdate);
        item.mClass = cursor.getString(classname);
        item.mTags = cursor.getString(tags);
        item.mDownStatus = cursor.getInt(downstatus);
        item.mDownTotalSize = cursor.getInt(downtotalsize);
        item.mDownUrl = cursor.getString(downurl);
        item.mIsDeleteable = cursor.getInt(shelfcandel) > 0;
        item.mShelfOrderWeight  = cursor.getInt(shelfweight);
        item.mShelfHide = cursor.getInt(shelfhide) > 0;
        item.mNewChapCount = cursor.getInt(newchapcount);
        item.mAutoOrder = cursor.getInt(autoorder);
        item.mBookOverStatus = cursor.getInt(bookstatus);
        item.mBookLanguage = cursor.getString(bookLanguage);
        item.mLastUploadDate = cursor.getString(lastUpload);
        item.mLastRestoreDate = cursor.getString(lastReStore);

        return item;
    }

    /**
     * shelfitem DDL: no primary key or unique constraint, so one book can have several shelf rows,
     * which the ordering and magazine methods must allow for.
     */
    public static String getSQLCreateShelfItem()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef("shelfItemId", "integer "));
        columns.add(new ColumnDef("shelfItemType", "integer"));
        columns.add(new ColumnDef("shelfItemOrder", "integer"));
        columns.add(new ColumnDef("shelfItemOrderInFolder", "integer"));
        columns.add(new ColumnDef("shelfItemClass", "text"));
        columns.add(new ColumnDef("item_ext_txt1", "text"));
        columns.add(new ColumnDef("item_ext_txt2", "text"));
        columns.add(new ColumnDef("item_ext_txt3", "text"));
        columns.add(new ColumnDef("item_ext_txt4", "text"));
        columns.add(new ColumnDef("item_ext_txt5", "text"));
        columns.add(new ColumnDef("item_ext_txt6", "text"));
        columns.add(new ColumnDef("item_ext_txt7", "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append("shelfitem").append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        return sqlCmd.toString();
    }
    /**
     * The first argument is bound as the folder class of QUERY_SHELFITEM_BOOKS; the order comes
     * from that query's own order by clause.
     */
    public synchronized Cursor queryShelfItemBooks(String tableName, String orderBy, String[] columns)
    {
        return mDB.rawQuery(DBAdapter.QUERY_SHELFITEM_BOOKS,new String[]{tableName});
    }
    
    /**
     * Runs any query with its arguments; the caller closes the cursor.
     */
    public synchronized Cursor queryShelfFolderBooks(String query, String[] arg)
    {
        return mDB.rawQuery(query,arg);
    }
    
    /**
     * All folder rows in table order; the caller closes the cursor.
     */
    public synchronized Cursor queryAllShelfFolder() 
    {
        return mDB.rawQuery("select  * from shelfitem where shelfItemType == 2",null);
    }
    
    /**
     * Top-level book rows only, in shelf order; folders and in-folder books are left out.
     */
    public synchronized Cursor queryShelfAllBooks()
    {
        return mDB.rawQuery("select * from shelfitem where shelfItemType == 1 order by shelfItemOrder" ,null);
    }
    
    /**
     * Books inside one folder, in no particular order.
     */
    public synchronized Cursor queryShelfInFolderItemsByClass(String shelfClassName){
        return mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 3",new String[]{shelfClassName});
    }
    
    /**
     * Returns the store ids, as strings, of the books in one folder, skipping local books whose
     * bookid is 0 or less; an empty array when there are none.
     */
    public synchronized String[] queryStoreBookIdsByClass(String shelfClassName)
    {
        String[] bookIds = new String[0];
        // bookid == 0 本地图书可以不提交
        Cursor c = mDB.rawQuery("select "+DBAdapter.KEY_BOOK_BOOKID+" from "+TBL_BOOK_LIST+" x,shelfitem y where "+ KEY_BOOK_CLASS+"== ? and shelfItemType == 3 and x.id = y.shelfItemId and "+KEY_BOOK_BOOKID+" > 0",new String[]{shelfClassName});
        if(c == null || c.getCount() <= 0)
            return bookIds;
        try
        {
            int num = c.getCount();
            bookIds = new String[num];
            int i = 0;
            while(c.moveToNext())
            {
                int bookId = c.getInt(0);
                bookIds[i] = String.valueOf(bookId);
                i++;
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            c.close();
        }
        return bookIds;
    }

    /**
     * Books of one folder in in-folder order; checkOrderInFolder and checkFolder rely on this
     * order.
     */
    public synchronized Cursor queryItemsByClassOrderByInFolderOrder(String shelfClassName){
        return mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 3 order by shelfItemOrderInFolder",new String[]{shelfClassName});
    }
    
    /**
     * True when a folder row with that class exists; false also when the query fails.
     */
    public synchronized boolean queryIfExisClassNameFolder(String shelfClassName) 
    {
    	Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 2",new String[]{shelfClassName});
            if(cursor.moveToNext()){
                return true;
            }else{
                return false;
            }
        }
        catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(cursor);
        }
        return false;
    }
    
    /*
     * 返回所有类名
     */
    public synchronized LinkedList<String> queryAllClassfy()
    {
        // Folder class names in table order, not shelf order; queryShelfItemAllClass gives shelf
        // order.
        LinkedList<String> classifes = new LinkedList<String>();
        
        Cursor cusor = mDB.rawQuery("select shelfItemClass from shelfitem where shelfItemType == 2", null);
        
        try
        {
            if(cusor != null)
            {
                while(cusor.moveToNext())
                {
                    classifes.add(cusor.getString(0));
                }
            }
        }
        catch(Exception e)
        {
            
        }
        finally
        {
        	Util.close(cusor);
        }
        
        return classifes;
        
    }
    
    
    /**
     * Binds the six class placeholders of QUERY_ALL_BOOK_WITHOUT_CATEGORY with three escaped class
     * names, the empty string, "-1" and "0", so books whose class is one of these come back in
     * shelf order.
     */
    public synchronized Cursor queryAllBookWithoutCategory(){
        return mDB.rawQuery(DBAdapter.QUERY_ALL_BOOK_WITHOUT_CATEGORY,new String[]{"\u5168\u90e8\u56fe\u4e66","\u4e66\u67b6","\u5168\u90e8\u5206\u7c7b", "", "-1", String.valueOf(0)});
    }
    
    
    /**
     * Top-level order of the first shelf row with this id, -1 when it has none.
     */
    public synchronized int queryShelfOrderById(long bookId){
        Cursor c = null;
        String sql = "select shelfItemOrder from shelfitem where shelfItemId=="+bookId;
        int order = -1;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(c);
        }
        return order;
    }
    
    /*
     * 返回第一个位置上的书的order, 出错时返回 -1
     */
    public synchronized int queryFirstOrder(){
        // Only top-level rows (types 1 and 2) count, so in-folder books with order -1 and the type
        // 5 row are not considered.
        Cursor c = null;
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder";
        // The default 1000000 is what an empty shelf returns; callers subtract one, so the first
        // item placed on an empty shelf gets 999999.
        int order = 1000000;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
            order = -1;
        }finally{
        	Util.close(c);
        }
        return order;
    }
    
    /*
     * 返回最后一个位置上的书的order
     */
    public synchronized int queryLastOrder(){
    	// Largest top-level order, -1 when the shelf has no top-level rows or the query fails.
    	Cursor c = null;
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder desc ";
        int order = -1;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(c);
        }
        return order;
    }



	/** 查询指定分类内最靠前的书的分组内排序 */
	public synchronized int queryFirstInFolderOrder(String paramClassStr) {
		// Smallest in-folder order among the folder's books, -1 when the folder holds none.
		Cursor cursor = null;
		int order = -1;

		try {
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
	public synchronized ShelfItemRow queryShelfItemById(long id) {

		// Returns the first shelf row for that id as a ShelfItemRow, or null when there is none or
		// the query fails.
		ShelfItemRow shelf = null;

		Cursor cursor = null;
		String sql = "select * from shelfitem where shelfItemId==" + id;
		try {

			cursor = mDB.rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					shelf = new ShelfItemRow();
					// Each index is looked up only while its cached value is still -1, then reused
					// on later calls.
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
					shelf.shelfItemId = cursor.getInt(STATIC_KEY_SHELF_ITEM_ID);
					shelf.shelfItemType = cursor.getInt(STATIC_KEY_SHELF_ITEM_TYPE);
					shelf.shelfItemOrder = cursor.getInt(STATIC_KEY_SHELF_ITEM_ORDER);
					shelf.orderInFolder = cursor
							.getInt(STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
					shelf.shelfItemClass = cursor.getString(STATIC_KEY_SHELF_ITEM_CLASS);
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

		// True when at least one shelf row has that id; false also on error.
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

		// Class of the first shelf row with that id, null when there is none.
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
		// Folder names in shelf order.
		Cursor cursor = null;
		ArrayList<String> array = new ArrayList<String>();
		try {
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
		// Class of the book with that path; "" when no book has the path, and null when the stored
		// class is NULL.
		Cursor cursor = null;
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
		// -1 when there is no shelf row for the id.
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
		// Top-level order of the folder row of that class, -1 when there is no such folder.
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
		// Runs deleteFolderIfIsEmpty for every non-empty name; a null or empty list does nothing.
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

	/** 插入一个书架项 */
	public synchronized void insertShelfItem(long bookId, int type, int order,
			int orderInFolder, String classStr) {
		// Writes a shelf row as given; a top-level book takes orderInFolder -1 and an in-folder
		// book order -1. The insert result is not returned.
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
		// A folder row: id -1, type 2, no in-folder order, its class name and the class's pinyin
		// in item_ext_txt1. Returns the new row id, or -1 when the insert fails.
		ContentValues values = new ContentValues();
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
		// Sets the in-folder order of every shelf row with this id.
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", num);

		return mDB.update("shelfitem", values,
				"shelfItemId=" + bookId, null);
	}

	/** 根据书籍id修改分组名称 */
	public synchronized int updateBookClass(long bookId, String classStr) {
		// Changes only booklist.class; the book's shelf row keeps its class.
		ContentValues values = new ContentValues();
		values.put("class", classStr);

		return mDB.update("booklist", values,
				"id=" + bookId, null);
	}

	/** 根据书籍id修改颜色 */
	public synchronized int updateBookColor(long bookId, int colorValue) {
		// Stores the colour in ext_int1, which creatHolder reads back as BookHolder.color.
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
		// Collects the booklist ids of every issue sharing resourceId into a list like (3,7) and
		// sets their class in one update. Returns the rows changed, or -1 when no issue matched or
		// the update threw.
		String sql = "select id from booklist a,book_ext b where id=book_list_id and resource_id="
				+ resourceId;
		Cursor cursor = null;
		try {
			cursor = mDB.rawQuery(sql, null);
			StringBuffer idArr = new StringBuffer();
			boolean hasRecord = false;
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

			return mDB.update("booklist", values,
					"id in " + idArr.toString(),
					null);
		} catch (Exception e) {
		} finally {
			Util.close(cursor);

		}
		return -1;
	}

	/**
	 * Rewrites class, both orders and type on every shelf row with the id; a type 2 row also gets
	 * the pinyin of the new class.
	 */
	public synchronized int updateShelfItemAll(long bookId, String classStr,
			int orderInFolder, int order, int type) {
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", classStr);
		values.put("shelfItemOrderInFolder", orderInFolder);
		values.put("shelfItemOrder", order);
		values.put("shelfItemType", type);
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
		// The second argument is written as-is to item_ext_txt1 of the folder row named
		// shelfItemClass, the column other folder writes fill with pinyin.
		ContentValues values = new ContentValues();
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
		// Matches on shelfItemId; folder rows all hold -1 there, so folders are moved with
		// updateShelfOrderByClass.
		ContentValues values = new ContentValues();
		values.put("shelfItemOrder", newOrder);
		return mDB.update("shelfitem", values,
				"shelfItemId=" + id, null);
	}

	/**
	 * Sets the top-level order of the shelf row whose book has the given store id; the subquery
	 * maps store id to booklist id.
	 */
	public synchronized void updateShelfOrderByBookId(int id, int newOrder) {
		String sql = "update shelfitem set shelfItemOrder = " + newOrder
				+ " where shelfItemId = " + " ( select id from shelfitem"
				+ ",booklist where shelfItemId = id and bookid = ?" + ")";
		execSQL(sql, new Object[] { id });
	}

	/**
	 * 将from-to之间的order-1
	 */
	public synchronized void updateShelfOrderSubtract1FromTo(int from, int to) {
		// Shifts orders in the range (from, to] down by one: when an item moves from 5 to 8, items
		// at 6, 7 and 8 become 5, 6 and 7, leaving 8 free for it.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder - 1 "
				+ "where shelfItemOrder > ? and shelfItemOrder <= ? ";

		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动书架顺序, index大于等于from, 小于to的全部加1
	 */
	public synchronized void updateShelfOrderPlus1FromTo(int from, int to) {
		// Shifts orders in [from, to) up by one: moving an item from 8 to 5 pushes 5, 6 and 7 to
		// 6, 7 and 8.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 "
				+ "where shelfItemOrder >= ? and shelfItemOrder < ? ";

		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动书架顺序, index大于等于from, 小于等于to的全部加1
	 */
	public synchronized void updateShelfOrderByFolderPlus1FromTo(int from, int to) {
		// Like updateShelfOrderPlus1FromTo, but the item at to is shifted too.
		String sql = "update shelfitem set shelfItemOrder = shelfItemOrder + 1 "
				+ "where shelfItemOrder >= ? and shelfItemOrder <= ? ";
		execSQL(sql, new Object[] { from, to });
	}

	/**
	 * 移动分组内的书顺序, index大于from, 小于等于to的book全部减1
	 */
	public synchronized void updateShelfOrderInFolderSubtract1FromTo(int from,
			int to, String strClass) {
		// In-folder counterpart of updateShelfOrderSubtract1FromTo, limited to rows of one class.
		String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 "
				+ "where shelfItemOrderInFolder > ? and shelfItemOrderInFolder <= ?  and shelfItemClass == ?";

		execSQL(sql, new Object[] { from, to, strClass });
	}

	/**
	 * 移动分组内的书顺序, index大于等于from, 小于to的book全部加1
	 */
	public synchronized void updateShelfOrderInFolderPlus1FromTo(int from,
			int to, String strClass) {
		// In-folder counterpart of updateShelfOrderPlus1FromTo, limited to rows of one class.
		String sql = "update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 "
				+ "where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?";

		execSQL(sql, new Object[] { from, to, strClass });
	}

	/**
	 * 修改分组内order
	 */
	public synchronized int updateShelfOrderInFolderById(long id, int order) {
		// Same statement as updateShelfOrderInFolder; checkFolder calls this one.
		ContentValues values = new ContentValues();
		values.put("shelfItemOrderInFolder", order);
		return mDB.update("shelfitem", values,
				"shelfItemId=" + id, null);
	}

	/**
	 * 修改分组order
	 */
	public synchronized int updateShelfOrderByClass(String strClass, int order) {
		// Only the folder row of that class moves; its books keep their own rows and orders.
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
		// Changes the type of every shelf row with this id.
		ContentValues values = new ContentValues();
		values.put("shelfItemType", type);
		return mDB.update("shelfitem", values,
				"shelfItemId" + " == " + id, null);
	}

	/**
	 * 修改书籍阅读进度
	 */
	public synchronized int updateShelfReadProgress(long bookId, int percent) {
		// A negative percent writes nothing and returns 0; otherwise the value is stored as text,
		// e.g. 42 as "42", and creatHolder parses it back into readProgress.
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

	public synchronized int updateShelfClassByClass(String orgName,
			String newName) {
		// Renames every shelf row of the class, folder and books alike, and writes the new name's
		// pinyin into item_ext_txt1 of each.
		ContentValues values = new ContentValues();
		values.put("shelfItemClass", newName);
		values.put("item_ext_txt1",
				SearchLocalBookUtil.getPinYin(newName));
		return mDB.update("shelfitem", values,
				"shelfItemClass" + "=?", new String[] { orgName });
	}

	/** 删除某个位置的书籍 */
	public synchronized boolean deleteShelfItemBookById(long shelfItemID) {

		// Deletes every shelf row with this id; false when none existed or the delete failed.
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

		// Deletes only the folder row; the rows of its books stay.
		return mDB.delete("shelfitem",
				"shelfItemClass" + "=? and shelfItemType == 2",
				new String[] { classStr }) > 0;
	}

	/** 删除空分组 */
	public synchronized void deleteFolderIfIsEmpty(String className) {
		// 查询分组内书籍
		Cursor cursor = null;
		// Dissolves a folder left with one book, moving that book to the top level at the folder's
		// former order, with an escaped class name and type 1; a folder left with none is deleted.
		// Two or more books leave the folder alone, and errors are swallowed.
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
				// The folder's order was read just above, before its row is deleted, because the
				// class lookup would return -1 afterwards; the delete and the move then commit
				// together.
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

	/**
	 * Runs QUERY_BOOK_WITH_HOLDER for one booklist id and turns the first row into a BookHolder,
	 * or returns null when there is none or the query fails. It is not synchronized itself;
	 * execRawQuery takes the lock for the query.
	 */
	public dialog.BookHolder queryBookWithHolder(long bookID) {

		Cursor cursor = null;
		dialog.BookHolder holder = null;

		try {
			String sql = QUERY_BOOK_WITH_HOLDER + bookID;
			cursor = execRawQuery(sql);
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





    /**
     * 文件夹只剩一本书时 删除文件夹并把该书移回书架(放在文件夹原来的位置)
     * 文件夹为空时 删除文件夹并把 itemId 对应的项移回书架
     *
     * @param name folder的类名
     */
    public synchronized void deleteFolderIfIsEmpty(String name, long itemId)
    {
        // Errors are swallowed, and a folder with two or more books is left alone.
        Cursor cursor = null;
        try
        {
            DBAdapter adapter = DBAdapter.getInstance();
            cursor = adapter.queryShelfInFolderItemsByClass(name);
            int count = cursor.getCount();
            if (count == 1)
            {
                cursor.moveToFirst();
                int fatherId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                // The order is read before the folder row is deleted, since the class lookup would
                // give -1 afterwards.
                int order = queryShelfOrderByClass(name);

                beginTransaction();
                deleteShelfItemFolder(name);
                updateShelfItemAll(fatherId, "\u4e66\u67b6", -1, order, 1);
                setTransactionSuccessful();
                endTransaction();
            }
            if (cursor.getCount() == 0)
            {
                // The empty case runs without a transaction; the shelf row of itemId takes the
                // folder's former order, type 1 and an escaped class name.
                int order = queryShelfOrderByClass(name);
                deleteShelfItemFolder(name);
                updateShelfItemAll(itemId, "\u4e66\u67b6", -1, order, 1);
            }
        } catch (Exception e)
        {
        } finally
        {
            Util.close(cursor);
        }
    }

    /**
     * 删除不再包含任何书的文件夹
     *
     * @param array 需要查询的类名集合
     */
    public synchronized void deleteFolderIfIsEmpty(ArrayList<String> array)
    {
        // Deletes the folder row of each listed class that has no in-folder book; the previous
        // cursor is closed before each new query so only one is open at a time. An error stops the
        // loop and is printed.
        Cursor cursor = null;
        try
        {

            for (String c : array)
            {
                DBAdapter adapter = DBAdapter.getInstance();
                if (cursor != null)
                {
                    cursor.close();
                }
                cursor = adapter.queryShelfInFolderItemsByClass(c);
                if (!cursor.moveToNext())
                {
                    getInstance().deleteShelfItemFolder(c);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    /**
     * Builds a BookHolder from the cursor's current row, caching column positions in the static
     * INDEX_ fields across calls on the same cursor. Any exception is printed and the partly
     * filled holder is still returned.
     */
    public synchronized BookHolder creatHolder(Cursor cursor)
    {
        BookHolder bookHolder = null;
        try
        {
            bookHolder = new BookHolder();
            // The cached indexes belong to the cursor they were read from: another query's columns
            // stand elsewhere or are missing, so a new cursor has them looked up again. A cached
            // index stays -1 while the column is missing.
            if (cursor != INDEX_CURSOR) {
                INDEX_CURSOR = cursor;
                INDEX_KEY_ID_AS = INDEX_KEY_BOOK_NAME = INDEX_KEY_BOOK_TYPE = INDEX_KEY_BOOK_COVER_USE_DEF = -1;
                INDEX_KEY_BOOK_COVER_PATH = INDEX_KEY_BOOK_PATH = INDEX_KEY_BOOK_ID = INDEX_KEY_BOOK_NEW_CHAP_COUNT = -1;
                INDEX_KEY_BOOK_AUTHOR = INDEX_KEY_BOOK_READ_SUMMARY = INDEX_KEY_BOOK_READ_POSITION = INDEX_KEY_BOOK_READ_PERCENT = -1;
                INDEX_KEY_BOOK_CLASS = INDEX_KEY_SHELF_ITEM_ORDER = INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
                INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = INDEX_KEY_BOOK_COLOR = INDEX_KEY_BOOK_READ_PROGRESS = INDEX_KEY_BOOK_LANG = -1;
            }
            // Each index is looked up only while its cached value is -1, so a new cursor pays for
            // the lookups once and later rows reuse them.
            if (INDEX_KEY_ID_AS == -1)
                INDEX_KEY_ID_AS = cursor.getColumnIndex("_id");
            if (INDEX_KEY_BOOK_NAME == -1)
                INDEX_KEY_BOOK_NAME = cursor.getColumnIndex("name");
            if (INDEX_KEY_BOOK_TYPE == -1)
                INDEX_KEY_BOOK_TYPE = cursor.getColumnIndex("type");
            if (INDEX_KEY_BOOK_COVER_USE_DEF == -1)
                INDEX_KEY_BOOK_COVER_USE_DEF = cursor.getColumnIndex("coverusedef");
            if (INDEX_KEY_BOOK_COVER_PATH == -1)
                INDEX_KEY_BOOK_COVER_PATH = cursor.getColumnIndex("coverpath");
            if (INDEX_KEY_BOOK_PATH == -1)
                INDEX_KEY_BOOK_PATH = cursor.getColumnIndex("path");
            if (INDEX_KEY_BOOK_ID == -1)
                INDEX_KEY_BOOK_ID = cursor.getColumnIndex("bookid");
            if (INDEX_KEY_BOOK_NEW_CHAP_COUNT == -1)
                INDEX_KEY_BOOK_NEW_CHAP_COUNT = cursor.getColumnIndex("newchapcount");
            if (INDEX_KEY_BOOK_AUTHOR == -1)
                INDEX_KEY_BOOK_AUTHOR = cursor.getColumnIndex("author");
            if (INDEX_KEY_BOOK_READ_SUMMARY == -1)
                INDEX_KEY_BOOK_READ_SUMMARY = cursor.getColumnIndex("readsummary");
            if (INDEX_KEY_BOOK_READ_POSITION == -1)
                INDEX_KEY_BOOK_READ_POSITION = cursor.getColumnIndex("readposition");
            if (INDEX_KEY_BOOK_READ_PERCENT == -1)
                INDEX_KEY_BOOK_READ_PERCENT = cursor.getColumnIndex("readpercent");
            if (INDEX_KEY_BOOK_CLASS == -1)
                INDEX_KEY_BOOK_CLASS = cursor.getColumnIndex("class");
            if (INDEX_KEY_SHELF_ITEM_ORDER == -1)
                INDEX_KEY_SHELF_ITEM_ORDER = cursor.getColumnIndex("shelfItemOrder");
            if (INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER == -1)
                INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = cursor.getColumnIndex("shelfItemOrderInFolder");
            if (INDEX_KEY_BOOK_DOWN_TOTAL_SIZE == -1)
                INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = cursor.getColumnIndex("downtotalsize");
            if (INDEX_KEY_BOOK_COLOR == -1)
                INDEX_KEY_BOOK_COLOR = cursor.getColumnIndex("ext_int1");
            if (INDEX_KEY_BOOK_READ_PROGRESS == -1)
                INDEX_KEY_BOOK_READ_PROGRESS = cursor.getColumnIndex("item_ext_txt2");
            if (INDEX_KEY_BOOK_LANG == -1)
                INDEX_KEY_BOOK_LANG = cursor.getColumnIndex("booklanguage");

            bookHolder.id = cursor.getInt(INDEX_KEY_ID_AS);
            bookHolder.name = cursor.getString(INDEX_KEY_BOOK_NAME);
            bookHolder.type = cursor.getInt(INDEX_KEY_BOOK_TYPE);
            // isCustomCover is true when coverusedef is 0.
            bookHolder.isCustomCover = cursor.getInt(INDEX_KEY_BOOK_COVER_USE_DEF) == 0;
            bookHolder.language = cursor.getString(INDEX_KEY_BOOK_LANG);
            bookHolder.coverPath = cursor.getString(INDEX_KEY_BOOK_COVER_PATH);
            bookHolder.path = cursor.getString(INDEX_KEY_BOOK_PATH);
            bookHolder.bookId = cursor.getInt(INDEX_KEY_BOOK_ID);

            // Colour comes from ext_int1, written by updateBookColor.
            bookHolder.color = cursor.getInt(INDEX_KEY_BOOK_COLOR);
            try
            {
                // Read progress is stored as text in shelfitem's item_ext_txt2; a NULL or
                // non-numeric value gives 0.
                bookHolder.readProgress = Integer.parseInt(cursor.getString(INDEX_KEY_BOOK_READ_PROGRESS));
            } catch (Exception e)
            {
                bookHolder.readProgress = 0;
            }

            bookHolder.hasNewChapter = false;
            if (cursor.getInt(INDEX_KEY_BOOK_NEW_CHAP_COUNT) > 0)
                bookHolder.hasNewChapter = true;

            bookHolder.author = cursor.getString(INDEX_KEY_BOOK_AUTHOR);
            bookHolder.readSummary = cursor.getString(INDEX_KEY_BOOK_READ_SUMMARY);
            bookHolder.readPosition = cursor.getString(INDEX_KEY_BOOK_READ_POSITION);
            bookHolder.readPercent = cursor.getString(INDEX_KEY_BOOK_READ_PERCENT);
            bookHolder.className = cursor.getString(INDEX_KEY_BOOK_CLASS);
            bookHolder.shelfOrder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER);
            bookHolder.shelfOrderInFolder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
            bookHolder.downTotalSize = cursor.getInt(INDEX_KEY_BOOK_DOWN_TOTAL_SIZE);
            // Without a stored cover, the path comes from PATH.getCoverJpgPath for the book path,
            // but only when FILE.getNameNoPostfix yields a non-empty name.
            if (TextUtils.isEmpty(bookHolder.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(bookHolder.path)))
            {
                // 未设置封面时按书籍路径推导封面路径
                bookHolder.coverPath = PATH.getCoverJpgPath(bookHolder.path);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Books with a store id get their download state from DownloadManager through initState;
        // local books with bookid 0 get an empty BookCoverInfo.
        if (bookHolder.bookId != 0)
        {
            bookHolder.coverInfo = initState(bookHolder.path);
        } else
        {
            // bookid 为 0 时不查询下载状态
            bookHolder.coverInfo = new BookCoverInfo();
        }
        return bookHolder;
    }

    /**
     * Looks up the download task by book path and tags the info with the path's hashCode. Progress
     * is the fraction done, e.g. 250 of 1000 gives 0.25, and 0 when the total is 0 so nothing is
     * divided by zero; without a task the info keeps its defaults.
     */
    public BookCoverInfo initState(String key)
    {
        BookCoverInfo info = new BookCoverInfo(key.hashCode());
        DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(key);
        if (downloadInfo == null)
        {
            return info;
        }
        if (downloadInfo.totalSize == 0)
        {
            info.progress = 0;
        } else
        {
            info.progress = (float) downloadInfo.currentSize / downloadInfo.totalSize;
        }
        info.status = downloadInfo.status;
        return info;
    }

    /**
     * 不能删除的系统分类名
     */
    public static boolean isSystemClassName(String className)
    {
        // Empty names and three escaped class names count as system classes; addOtherMagazine uses
        // this to choose between top-level and in-folder placement.
        if (TextUtils.isEmpty(className) || "\u5168\u90e8\u5206\u7c7b".equals(className) || "\u5168\u90e8\u56fe\u4e66".equals(className) || "\u4e66\u67b6".equals(className))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断是否存在shelfItem表
     *
     * @return true 表示存在
     */
    public boolean queryShelfItemTableExist()
    {
        // Counts sqlite_master entries of type table named shelfitem; true when at least one
        // exists, false also on error.
        boolean res = false;
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery("select count(*) from sqlite_master where type == ? and name == ?", new String[]{"table", "shelfitem"});
            int count = -1;
            while (cursor.moveToNext())
            {
                count = cursor.getInt(0);
            }
            if (count > 0)
            {
                res = true;
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return res;
    }

    /**
     * 创建shelfItem表
     */
    public void createShelfItem()
    {
        // Creates shelfitem when it does not exist yet; errors are printed by execSQL.
        String sql = getSQLCreateShelfItem();
        execSQL(sql);
    }

    /**
     * book_ext DDL; book_list_id is the primary key, so each booklist row has at most one
     * extension row and a second insertMagazine for the same id fails.
     */
    public static String getSQLCreateMagazine()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef("book_list_id", "integer primary key"));
        columns.add(new ColumnDef("resource_id", "integer"));
        columns.add(new ColumnDef("resource_type", "integer"));
        columns.add(new ColumnDef("resource_version", "integer"));
        columns.add(new ColumnDef("resource_name", "text"));
        columns.add(new ColumnDef("item_ext_txt1", "text"));
        columns.add(new ColumnDef("item_ext_txt2", "text"));
        columns.add(new ColumnDef("item_ext_txt3", "text"));
        columns.add(new ColumnDef("item_ext_txt4", "text"));
        columns.add(new ColumnDef("item_ext_txt5", "text"));
        columns.add(new ColumnDef("item_ext_txt6", "text"));
        columns.add(new ColumnDef("item_ext_txt7", "text"));
        columns.add(new ColumnDef("item_ext_txt8", "text"));
        columns.add(new ColumnDef("item_ext_txt9", "text"));
        columns.add(new ColumnDef("item_ext_txt10", "text"));
        StringBuilder buffer = new StringBuilder();
        buffer.append("create table if not exists ").append("book_ext");
        buffer.append(" (");
        final int size = columns.size();
        for (int i = 0; i < size; i++)
        {
            ColumnDef column = columns.get(i);
            if (column != null)
            {
                buffer.append(column.name).append(" ").append(column.type);
                if (i != size - 1)
                {
                    buffer.append(",");
                }
            }
        }

        buffer.append(");");
        return buffer.toString();
    }

    /**
     * 创建Magazine表
     */
    public void createMagazineTable()
    {
        String sql = getSQLCreateMagazine();
        execSQL(sql);
    }

    /**
     * 插入Magazine记录
     *
     * @param lineId       后台booklist表记录行Id
     * @param magazineId   某期刊Id
     * @param versionId    版本号
     * @param magazineType 类型
     * @param magazineName 名称
     */
    public synchronized void insertMagazine(long lineId, int magazineId, int versionId, int magazineType, String magazineName)
    {
        // Insert errors are not reported: SQLiteDatabase.insert returns -1 then, and the value is
        // dropped here.
        ContentValues initialValues = new ContentValues();
        initialValues.put("book_list_id", lineId);
        initialValues.put("resource_id", magazineId);
        initialValues.put("resource_version", versionId);
        initialValues.put("resource_type", magazineType);
        initialValues.put("resource_name", magazineName);
        mDB.insert("book_ext", null, initialValues);
    }

    /**
     * 根据lineId查找期刊数据
     */
    public synchronized Cursor queryCatalogItemById(long line)
    {
        // Returns the extension columns of one booklist row; the caller closes the cursor.
        String[] columns = {"book_list_id", "resource_id", "resource_type", "resource_version", "resource_name"};
        String selection = "book_list_id" + "=" + line; // 后台行Id
        return mDB.query("book_ext", columns, selection, null, null, null, null);
    }

    /**
     * 根据magazine查找期刊相关信息
     */
    public synchronized Cursor queryMagazineByMagazineId(int magazineId)
    {
        // All extension rows of one magazine resource, one per stored issue.
        String selection = "resource_id" + "=" + magazineId;
        return mDB.query("book_ext", null, selection, null, null, null, null);
    }

    /**
     * 根据lineId删除期刊数据
     */
    public synchronized boolean deleteMagazineByLineId(long line)
    {
        // Any Throwable is swallowed and reported as false, the same result as no row matching.
        String selection = "book_list_id" + "=" + line; // 后台行Id
        try
        {
            int count = mDB.delete("book_ext", selection, null);
            return count > 0;
        } catch (Throwable e)
        {
        }

        return false;
    }

    /**
     * 通过MagazineId查找期刊下载路径
     */
    public synchronized String queryMagazinePath(String magazineId)
    {
        // The argument is matched against booklist.bookid, the store id; returns the path of the
        // first match, or "" when none matches or the query fails.
        String sql = "select b.path from book_ext a, booklist b where a.book_list_id = b.id and b.bookid=?";
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, new String[]{magazineId});
            while (cursor.moveToNext())
            {
                return cursor.getString(cursor.getColumnIndex("path"));
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return "";
    }

    /**
     * 通过MagazineId查找期刊文件夹
     */
    public synchronized String queryShelfItemMagazineClass(int magazineId)
    {
        String sql = "select b.shelfItemClass from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id="
                + magazineId;
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, null);
            // The loop body returns on its first pass, so this gives the class of the first shelf
            // row linked to the resource, or null when there is none.
            while (cursor.moveToFirst())
            {
                return cursor.getString(cursor.getColumnIndex("shelfItemClass"));
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * 更新shelfItem
     *
     * @param magazineId 期刊Id
     * @param itemId     targetId
     * @return 是否更新成功
     */
    public synchronized boolean updateBookShelfItem(int magazineId, long itemId, String className)
    {
        // Re-points the resource's first shelf row to itemId when it holds another id; true only
        // when that update changed a row, false when the ids already match or nothing is found.
        boolean hasRecord = false;
        String sql = "select a.shelfItemId from shelfitem a,book_ext b where b.resource_id=" + magazineId
                + " and a.shelfItemId=b.book_list_id";
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, null);
            if (cursor.moveToFirst())
            {
                long shelfItemId = cursor.getLong(cursor.getColumnIndex("shelfItemId"));
                if (shelfItemId != itemId)
                {
                    try
                    {
                        ContentValues values = new ContentValues();
                        values.put("shelfItemId", itemId);
                        int ret = mDB.update("shelfitem", values, "shelfItemId=" + shelfItemId, null);
                        if (ret > 0)
                        {
                            hasRecord = true;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }

        return hasRecord;
    }

    /**
     * 删除期刊下载项
     */
    public synchronized boolean deleteAllMagazineById(long line)
    {
        // Removes every issue of the magazine that the given booklist row belongs to: the booklist
        // rows and their download tasks, then all book_ext rows of the resource. Returns true only
        // when both deletes ran.
        boolean hasRecord = false;
        // 根据基本表id查找期刊id
        String queryMagazine = "select resource_id from book_ext where book_list_id="
                + line;
        Cursor cursor = null;
        Cursor cursor2 = null;
        try
        {
            cursor = mDB.rawQuery(queryMagazine, null);
            if (cursor.moveToNext())
            {
                int magazineId = cursor.getInt(0);
                // 根据期刊Id删除期刊
                String queryDeleteBooklist = "select path,book_list_id from book_ext,booklist where resource_id="
                        + magazineId + " and id=book_list_id";
                cursor2 = mDB.rawQuery(queryDeleteBooklist, null);
                StringBuffer buffer = new StringBuffer();
                boolean hasItem = false;
                buffer.append("delete from booklist where id in (");
                // Each issue's download task is deleted while its id is added to a list like
                // (3,7).
                while (cursor2.moveToNext())
                {
                    hasItem = true;
                    int id = cursor2.getInt(cursor2.getColumnIndex("book_list_id"));
                    buffer.append(id + ",");
                    DownloadManager.getInstance().deleteTask(cursor2.getString(cursor2.getColumnIndex("path")));
                }
                if (hasItem)
                {
                    buffer.deleteCharAt(buffer.length() - 1);
                    buffer.append(")");
                }

                String deleteInsert = "delete from book_ext where resource_id="
                        + magazineId;
                // The booklist delete runs first; if it throws, the book_ext rows stay and false
                // is returned.
                mDB.execSQL(buffer.toString());
                mDB.execSQL(deleteInsert);
                hasRecord = true;
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
            Util.close(cursor2);
        }
        return hasRecord;
    }



    // magazine
    // 同一杂志资源在书架上有多项时，删除除 shelfItemIdToKeep 以外的书架项
    public synchronized boolean deleteInvalidMagazine(int resourceId, long shelfItemIdToKeep) {
        // When more than one shelf row belongs to the resource, deletes the shelf rows of all its
        // issues except shelfItemIdToKeep. True when such duplicates were found, false when there
        // was at most one shelf row or on error.
        boolean result = false;
        String sqlStr = "select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and shelfItemId=book_list_id";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (c.getCount() > 1) {
                Util.close(c);
                sqlStr = "select book_list_id from book_ext where resource_id=" + resourceId;
                c = mDB.rawQuery(sqlStr, null);
                StringBuffer sb = new StringBuffer();
                // With kept id 5 and issues 5, 8 and 9 the statement reads "delete from shelfitem
                // where shelfItemId<>5 and shelfItemId in (5,8,9)".
                sb.append("delete from shelfitem where shelfItemId<>" + shelfItemIdToKeep + " and shelfItemId in (");
                boolean existValidMagazine = false;
                while (c.moveToNext()) {
                    sb.append(c.getInt(0) + ",");
                    existValidMagazine = true;
                }
                if (existValidMagazine) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append(")");
                    // 删除多余的杂志书架项
                    mDB.execSQL(sb.toString());
                }
                result = true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    // 读取与mID属于同一资源的所有杂志
    public synchronized ArrayList<BookItem> selectAllMagazineById(long mID) {
        // Returns every issue sharing the resource of booklist row mID, that row included; empty
        // when mID has no extension row, since the subquery then yields NULL.
        ArrayList<BookItem> books = new ArrayList<BookItem>();
        String substr = "select resource_id from book_ext where book_list_id=" + mID;
        String sqlStr = "select b.* from book_ext a,booklist b where a.resource_id=(" + substr + ") and a.book_list_id=b.id";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            while (c.moveToNext()) {
                BookItem book = new BookItem("");
                setBookItem(book, c);
                books.add(book);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return books;
    }

    public synchronized boolean deleteMagazineByFilePath(String filePath) {
        // Deletes the book with this path and, on success, its book_ext row, then dissolves its
        // class folder if it is left nearly empty; the row id read first is also unselected in
        // BookShelfSelector.
        long shelfItemId = -1;
        Cursor c = mDB.query("booklist", null, "path =?", new String[] { filePath }, null, null, null);
        LinkedList<String> classNames = new LinkedList<String>();
        try {
            if (c != null && c.moveToNext()) {
                shelfItemId = c.getInt(c.getColumnIndex("id"));
                BookShelfSelector.getInstance().unselect(Long.valueOf(shelfItemId));

                String shelfClass = c.getString(c.getColumnIndex("class"));
                if (!TextUtils.isEmpty(shelfClass))
                    classNames.add(shelfClass);
            }
        } catch (Exception e) {
        } finally {
            Util.close(c);
        }
        String whereClause = "path =?";
        String[] whereArgs = new String[] { filePath };
        int count = mDB.delete("booklist", whereClause, whereArgs);
        boolean isSucess = (count > 0);
        if (isSucess) {
            deleteMagazineByLineId(shelfItemId);
            clearInvalidClass(classNames);
        }
        return isSucess;
    }

    public synchronized int updateMagazineItem(BookItem book) {
        // Only resource type 1 is handled; other types return -1 without writing.
        int rs = -1;
        // 只处理杂志类型（resource_type 为 1）
        if (book.mResourceType != 1)
            return rs;
        ContentValues cv = new ContentValues();
        cv.put("resource_id", book.mResourceId);
        cv.put("resource_type", book.mResourceType);
        cv.put("resource_name", book.mResourceName);
        String sqlStr = "select resource_id from book_ext where book_list_id=" + book.mID;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            // An existing extension row is updated and the rows changed are returned; otherwise a
            // new row is inserted and -1 is still returned, since rs is only set by the update.
            // The update leaves resource_version as stored.
            if (c.moveToFirst()) {
                rs = mDB.update("book_ext", cv, "book_list_id=" + book.mID, null);
            } else {
                insertMagazine(book.mID, book.mResourceId, book.mResourceVersion, book.mResourceType, book.mResourceName);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return rs;
    }

    public synchronized void updateMagazineOrder(int resource_id) {
        // Puts the magazine's first shelf row at the front through pushBookToFirstOrder; a
        // magazine without a shelf row is left alone.
        String sqlStr = "select b.shelfItemId from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id="
                + resource_id;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (c.moveToFirst()) {
                // 只对书架上存在的杂志有效
                pushBookToFirstOrder(c.getInt(c.getColumnIndex("shelfItemId")));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
    }

    // 根据杂志资源id获取书架分类
    public synchronized String getShelfItemResourceClassByMagazineId(int resourceId) {
        // Class of the first shelf row linked to the resource, null when there is none or the
        // query fails.
        String sqlStr = "select a.shelfItemClass from shelfitem a,book_ext b where b.book_list_id=a.shelfItemId and b.resource_id="
                + resourceId;
        String className = null;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (!c.moveToFirst())
                return className;
            className = c.getString(c.getColumnIndex("shelfItemClass"));
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return className;
    }

    public ArrayList<UpdateItem> queryMagazineUpdateBook(int queryCount) {
        // Takes the first queryCount rows of shelfitem in table order and keeps those that are
        // magazine issues, producing one UpdateItem per issue with the store id and the resource
        // id stored under "magicId".
        ArrayList<UpdateItem> items = new ArrayList<UpdateItem>();
        String whereClause = "a.shelfItemId=b.id and a.shelfItemId=c.book_list_id";
        String sqlStr = "select b.bookid,c.resource_id from (select shelfItemId from shelfitem limit " + queryCount
                + ") a,booklist b,book_ext c" + " where " + whereClause;

        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            while (c.moveToNext()) {
                UpdateItem item = new UpdateItem();
                item.bookId = c.getInt(c.getColumnIndex("bookid"));
                item.setExtra("magicId", c.getInt(c.getColumnIndex("resource_id")));
                item.kind = UpdateItem.ItemKind.MAGIC;
                items.add(item);
            }
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return items;
    }

    // 通过杂志 resource_id 获取封面路径
    public String queryBookCoverPathByResourceId(int resourceId) {
        // The subquery picks the resource's shelf rows; with several, SQLite compares id with the
        // first value it yields. Returns "" when no row matches and the stored value, possibly
        // null, otherwise.
        String subSQLStr = "select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and book_list_id=shelfItemId";
        String sqlStr = "select coverpath from booklist where id=" + "(" + subSQLStr + ")";
        String coverPath = "";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (!c.moveToFirst())
                return coverPath;
            coverPath = c.getString(c.getColumnIndex("coverpath"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return coverPath;
    }

    public String queryBookCoverPathByName(String bookName) {
        // Cover path of the first book with that exact name, "" when there is none.
        String sqlStr = "select coverpath from booklist where name=?";
        String coverPath = "";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, new String[] { bookName });
            if (!c.moveToFirst())
                return coverPath;
            coverPath = c.getString(c.getColumnIndex("coverpath"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return coverPath;
    }

    public String compareOrderByBookId(String book1Path, String book2Path) {
        // Of two book paths, returns the one whose shelf row has the larger top-level order, or
        // null when neither has a shelf row; in-folder books have order -1, so a top-level book
        // wins over them.
        String sqlStr = "select path from booklist,shelfitem where id=shelfItemId and path in (?,?)"
                + " order by shelfItemOrder desc limit 1";
        String resultPath = null;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, new String[] { book1Path, book2Path });
            if (!c.moveToFirst())
                return resultPath;
            resultPath = c.getString(c.getColumnIndex("path"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return resultPath;
    }

    public void addOtherMagazine() {
        // 补齐 book_ext 表中存在、但 shelfitem 表中缺少的书架项
        Cursor cursor = null;
        try {
            // Phase one only checks whether any extension row lacks a shelf row and returns when
            // none does.
            String selection = "select book_list_id from book_ext b left join shelfitem a on "
                    + "a.shelfItemId=b.book_list_id where a.shelfItemId is null";
            cursor = mDB.rawQuery(selection, null);
            if (cursor.getCount() != 0) {
                // do nothing
            } else {
                return;
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }

        Cursor fcursor = null;
        try {
            // Phase two walks the shelf rows of magazine issues from the highest order down; for
            // each, the issues of the same resource that still have no shelf row are inserted
            // right after it.
            String shelfItemSel = "select * from shelfitem,book_ext where shelfItemId=book_list_id order by shelfItemOrder desc";
            fcursor = mDB.rawQuery(shelfItemSel, null);
            while (fcursor.moveToNext()) {
                int filter_rid = fcursor.getInt(fcursor.getColumnIndex("resource_id"));
                Cursor tcursor = null;
                try {
                    String otherIdSel = "select book_list_id from book_ext b left join shelfitem a on "
                            + "a.shelfItemId=b.book_list_id where a.shelfItemId is null and b.resource_id=" + filter_rid;
                    tcursor = mDB.rawQuery(otherIdSel, null);
                    if (tcursor.getCount() > 0) {
                        String classString = fcursor.getString(fcursor.getColumnIndex("shelfItemClass"));
                        int baseOrder = 0;
                        int inc_num = 1;
                        // 缺失的书架项依次排在同资源的已有书架项之后
                        if (isSystemClassName(classString)) {
                            // For a top-level row at order 500 with two missing issues, items from
                            // 501 up to 100000000 move up by two and the issues are inserted at
                            // 501 and 502 as type 1 with the row's class; their booklist class is
                            // set to match.
                            updateShelfOrderPlusNFromTo(
                                    1 + fcursor.getInt(fcursor.getColumnIndex("shelfItemOrder")),
                                    100000000,
                                    tcursor.getCount());
                            baseOrder = fcursor.getInt(fcursor.getColumnIndex("shelfItemOrder"));

                            while (tcursor.moveToNext()) {
                                long other_magazine_like = tcursor.getLong(tcursor.getColumnIndex("book_list_id"));

                                insertShelfItem(other_magazine_like, 1, baseOrder + inc_num, -1,
                                        classString);
                                updateBookClass(other_magazine_like, classString);
                                inc_num++;
                            }
                        } else {
                            // Inside a folder the same is done with in-folder order and type 3
                            // rows, limited to that folder's class, and the new rows get top-level
                            // order -1.
                            updateShelfOrderInFolderPlusNFromTo(
                                    1 + fcursor.getInt(fcursor.getColumnIndex("shelfItemOrderInFolder")),
                                    100000000,
                                    classString,
                                    tcursor.getCount());
                            baseOrder = fcursor.getInt(fcursor.getColumnIndex("shelfItemOrderInFolder"));

                            while (tcursor.moveToNext()) {
                                long other_magazine_like = tcursor.getLong(tcursor.getColumnIndex("book_list_id"));

                                insertShelfItem(other_magazine_like, 3, -1, baseOrder
                                        + inc_num, classString);
                                updateBookClass(other_magazine_like, classString);
                                inc_num++;
                            }
                        }
                    }
                } catch (Throwable e) {
                    LOG.E("SQL", e.getMessage());
                } finally {
                    Util.close(tcursor);
                }
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(fcursor);
        }
    }

    /* 将排序值在 [oldOrder, newOrder) 区间内的元素排序值加 n */
    public synchronized void updateShelfOrderPlusNFromTo(int oldOrder, int newOrder, int n) {
        // n is concatenated into the SQL while the range bounds are bound arguments; rows at
        // newOrder itself are not shifted.
        execSQL("update shelfitem set shelfItemOrder = shelfItemOrder + " + n
                        + " where shelfItemOrder >= ? and shelfItemOrder < ? ",
                new Object[] { oldOrder, newOrder });
    }

    /* 将指定分类中文件夹内排序值在 [oldOrder, newOrder) 区间内的元素排序值加 n */
    public synchronized void updateShelfOrderInFolderPlusNFromTo(int oldOrder, int newOrder, String classname, int n) {
        // In-folder counterpart of updateShelfOrderPlusNFromTo, limited to rows of one class.
        execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + " + n
                        + " where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?",
                new Object[] { oldOrder, newOrder, classname });
    }

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade whose target is version 11 adds the booklanguage column; if the column
        // already exists the ALTER fails and the error is only printed.
        if (newVersion == 11) {
            // 添加language列
            try {
                db.execSQL("ALTER TABLE booklist ADD booklanguage text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateBooksLanguageInfo(Collection<Integer> bookIDs) {
        // Sends one request for all the given store ids, e.g. {12, 40} as "12,40" once the
        // trailing comma is cut, and hands the reply to a BooksLanguageListener holding this
        // adapter. Null or empty input sends nothing.
        BooksLanguageService languageService = new BooksLanguageService();
        if (bookIDs != null && bookIDs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer id : bookIDs) {
                builder.append(id);
                builder.append(",");
            }
            String bookIdsStr = builder.toString();
            bookIdsStr = bookIdsStr.substring(0, bookIdsStr.length() - 1);
            languageService.fetchBooksLanguage(bookIdsStr).enqueue(new BooksLanguageListener(this));
        }
    }

    final synchronized int updateBookLanguagesInternal(List<BooksLanguageBean> infoList) {
        // Writes each returned language to every booklist row with the matching store id and
        // returns the total rows changed; an exception stops the loop and the count reached so far
        // is returned.
        int updateBookCount = 0;
        if (infoList != null && infoList.size() > 0) {
            try {
                for (BooksLanguageBean bookInfo : infoList) {
                    ContentValues cv = new ContentValues();
                    cv.put("booklanguage", bookInfo.lang);
                    updateBookCount += mDB.update("booklist", cv, "bookid=" + bookInfo.book_id, null);
                }
            } catch (Exception e) {
            }

        }
        return updateBookCount;
    }
}
