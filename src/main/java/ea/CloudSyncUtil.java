/*
 * Shared helpers for the cloud sync tasks. It holds the JSON key names used in requests and
 * replies, comparators for highlights, bookmarks, cloud books, notebooks and note keys, and
 * parsers that turn server JSON into AlreBex and ReadRecord objects. It also derives a book's key
 * (its id or its file MD5) and builds the per-book version entry of a note sync request as a raw
 * JSON string. Book keys are split by parseBookKey and joined by joinKey2 and joinKey3. All
 * methods are static and keep no state.
 */
package ea;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.FILE;

import java.util.Comparator;

import cloudbean.BookKeyInfo;
import bean.AlreBex;
import cloud.NoteBook;
import cloudbean.ReadRecord;
import org.json.JSONObject;
import aa.BookOpener;
import sync.NoteKey;
import util.StringUtils;

public final class CloudSyncUtil {

	// 日志标签
	public static final String CLOUD_TAG          = "Cloud";
	// JSON Key 常量
	public static final String RES_KEY            = "res";
	public static final String STATUS_KEY         = "status";
	public static final String MSG_KEY            = "msg";
	public static final String TOTAL_KEY          = "total";
	/**
	 * Same string as TOTAL_KEY, so both constants name one field.
	 */
	public static final String TOTAL_ALT_KEY      = "total"; // 别名
	public static final String DATA_KEY           = "data";
	public static final String BOOK_ID_KEY        = "bookid";
	public static final String NAME_KEY           = "name";
	public static final String TYPE_KEY           = "type";
	public static final String AUTHOR_KEY         = "author";
	public static final String COLOR_KEY          = "color";
	public static final String VERSION_KEY        = "Version";
	public static final String LANGUAGE_KEY       = "language";
	public static final String CHAPTER_NAME_KEY   = "chaptername";
	public static final String CHAPTER_ID_KEY     = "chapterId";
	public static final String MARK_PERCENT_KEY   = "markpercent";
	public static final String DEVICE_NAME_KEY    = "deviceName";

	public static final String UPDATE_TIME_KEY  = "updatetime";
	public static final String CREATE_TIME_KEY  = "ctime";       // 创建时间
	public static final String BOOK_LIST_KEY    = "bookList";
	public static final String BOOKS_KEY        = "books";
	public static final String USER_KEY         = "usr";
	public static final String RIGHTS_KEY       = "rgt";
	public static final String TOTAL_PAGES_KEY     = "totalPages";
	public static final String VERSION_LIST_KEY    = "versionlist";

	public static final String BOOK_CATALOG_KEY = "bookCatalog";

	public static final String DEL_LIST_KEY    = "delList";
	public static final String DEL_ITEMS_KEY   = "delItems";
	public static final String GENRE_NAME_KEY  = "genreName";
	public static final String GENRE_ID_KEY    = "genreId";
	public static final String ORDER_ID_KEY    = "orderId";

	public static final String STYLE_KEY         = "style";
	public static final String MARK_STYLE_KEY    = "markstyle";
	public static final String MARK_SUMMARY_KEY  = "marksummary";
	public static final String REMARK_KEY        = "remark";
	public static final String POSITION_START_KEY     = "positionstart";
	public static final String POSITION_END_KEY       = "positionend";
	public static final String POSITION_START_L_KEY   = "positionstartl";
	public static final String POSITION_END_L_KEY     = "positionendl";
	public static final String MARK_TIME_KEY          = "marktime";

	public static final String BOOKBASE_KEY = "bookbase";
	public static final String SUFFIX_KEY   = "suffix";
	public static final String NOTE_NUM_KEY = "notenum";
	public static final String UNIQUE_CHECK_KEY  = "uniquecheck";
	public static final String SUMMARY_KEY       = "summary";

	public static final String READ_PERCENT_KEY = "readpercent";
	/**
	 * Spellings such as markpostion, readpostion and uniquecheks are used as written in the JSON.
	 * BookmarkUploadTask also writes some of these keys as literals, so a change must be made in
	 * both places.
	 */
	public static final String MARK_POSITION_KEY = "markpostion";
	public static final String MARK_NUM_KEY = "marknum";
	public static final String READ_POSITION_KEY = "readpostion";

	public static final String BOOKMARKS_KEY     = "bookmarks";
	public static final String BOOK_NOTES_KEY    = "booknotes";
	public static final String BOOK_NOTES_MD5_KEY    = "booknotesmd5";
	public static final String BOOK_NOTES_VER_LIST_KEY = "booknotesVerList";
	public static final String BOOKMARKS_MD5_KEY       = "bookmarksmd5";
	public static final String BOOKMARKS_VER_LIST_KEY  = "bookmarksVerList";
	public static final String UNIQUE_CHECKS_KEY = "uniquecheks";

	public static final String BOOK_TYPE_KEY  = "bookType";
	public static final String BOOKMARKS_ALT_KEY = "bookmarks"; // 别名

	public static final String DOWNLOAD_URL_KEY = "downloadUrl";
	public static final String CLOUD_TYPE_ALT_KEY     = "cloudType";
	public static final String CLOUD_DISK_TYPE_KEY    = "cloudDiskType";
	public static final String NOTE_COUNT_KEY   = "noteCount";
	public static final String DRM_AUTH_KEY     = "getDrmAuth";

	public static final String MD5_ALGORITHM = "MD5";

	/**
	 * TYPE_KEY, TYPE_KEY_SHORT and TYPE_KEY_NATIVE all hold the same string, so they are
	 * interchangeable.
	 */
	public static final String TYPE_KEY_SHORT = "type";
	public static final String TYPE_KEY_NATIVE = "type";
	public static final String DEL_LIST_ALT_KEY = "delList"; // 别名
	public static final String LCID_KEY = "lcid";

	/**
	 * 表示占位的 MD5 值
	 */
	public static final String PLACEHOLDER_MD5 = "670b14728ad9902aecba32e22fa4f6bd";

	public static final int MAX_BOOK_COUNT = 20;
	/**
	 * parseBookKey uses VALUE_TWO and CODE_ONE as piece and part counts, and parseBookInfo uses
	 * CODE_ONE as the default chapter id.
	 */
	public static final int VALUE_TWO = 2;
	public static final int CODE_ONE = 1;

	public static final String SECRET_KEY     = "YOUR_REMARK_KEY";
	public static final String SHA1_ALGORITHM = "SHA1";

	/**
	 * 升序排序
	 */
	public static Comparator<BookHighLight> byHighlightPosition() {
		return new Comparator<BookHighLight>() {
			@Override
			public int compare(BookHighLight lhs, BookHighLight rhs) {
				// Positions are Strings (they are passed to joinKey3), so the three fields are
				// joined and compared as text with no separator. With the same book id, positions
				// "10" and "9" sort "10" first, because "710" is less than "79".
				return (lhs.bookId + lhs.positionS + lhs.positionE)
						.compareTo(rhs.bookId + rhs.positionS + rhs.positionE);
			}
		};
	}

	/**
	 * 书签升序排序: like byHighlightPosition, on the book id joined with the bookmark's summary
	 * (the part of its sync key after the book's md5).
	 */
	public static Comparator<ReadState> bookMarkComparator() {
		return new Comparator<ReadState>() {
			@Override
			public int compare(ReadState lhs, ReadState rhs) {
				// The two fields are joined and compared as text with no separator, so the order
				// is lexicographic rather than numeric.
				return (lhs.endTime + lhs.summary).compareTo(rhs.endTime + rhs.summary);
			}
		};
	}

	/**
	 * 升序排序
	 */
	public static Comparator<BookHighLight> byStyleAsc() {
		return new Comparator<BookHighLight>() {
			@Override
			public int compare(BookHighLight lhs, BookHighLight rhs) {
				// Returns only -1, 0 or 1, taken from the sign of the difference. byStyleDesc
				// applies the same test with the signs swapped.
				return (lhs.style == rhs.style) ? 0
						: (lhs.style - rhs.style > 0) ? 1 : -1;
			}
		};
	}

	/**
	 * 降序排序
	 */
	public static Comparator<BookHighLight> byStyleDesc() {
		return new Comparator<BookHighLight>() {
			@Override
			public int compare(BookHighLight lhs, BookHighLight rhs) {
				return (lhs.style == rhs.style) ? 0
						: (lhs.style - rhs.style > 0) ? -1 : 1;
			}
		};
	}

	/**
	 * 降序排序
	 */
	public static Comparator<AlreBex> byNovelTimeDesc() {
		return new Comparator<AlreBex>() {
			@Override
			public int compare(AlreBex lhs, AlreBex rhs) {
				// A larger updateTime sorts first. Equal times compare as 0, and Collections.sort
				// is stable, so equal items keep their incoming order.
				return (lhs.updateTime == rhs.updateTime) ? 0
						: (lhs.updateTime - rhs.updateTime > 0) ? -1 : 1;
			}
		};
	}

	/**
	 * 降序排序
	 */
	public static Comparator<NoteBook> byUpdateTimeDesc() {
		return new Comparator<NoteBook>() {
			@Override
			public int compare(NoteBook lhs, NoteBook rhs) {
				return (lhs.updateTime == rhs.updateTime) ? 0
						: (lhs.updateTime - rhs.updateTime > 0) ? -1 : 1;
			}
		};
	}

	/**
	 * 按 bookKey+itemKey 比较。
	 */
	public static Comparator<NoteKey> byReadingKey() {
		return new Comparator<NoteKey>() {
			@Override
			public int compare(NoteKey lhs, NoteKey rhs) {
				// bookKey and itemKey are joined with no separator before the text comparison, so
				// different splits of the same text compare equal.
				return (lhs.bookKey + lhs.itemKey).compareTo(rhs.bookKey + rhs.itemKey);
			}
		};
	}

	/**
	 * 获得一本书的key值：BookID 或文件MD5
	 *
	 * @param book
	 *            {@link BookItem}
	 * @return book's key
	 */
	public static String fileKeyOf(BookItem book) {
		// A null book yields an empty key.
		if (book == null)
			return "";

		// Books flagged as cartoon by their download size are keyed by book id, even when no file
		// exists.
		if (BookOpener.isCartoonFlag(book.mDownTotalSize))
			return String.valueOf(book.mBookID);

		String md5 = "";
		if (!StringUtils.isEmpty(book.mFile)) {
			if (FILE.isExist(book.mFile)) {
				// A missing or empty file path leaves the key empty. Type 5 uses the book id when
				// it is non-zero and otherwise the file MD5. Types 9 and 10 use only the book id,
				// so id 0 gives "". Every other type hashes the file.
				switch (book.mType) {
					case 5:
						if (book.mBookID != 0) {
							md5 = String.valueOf(book.mBookID);
							break;
						}
						md5 = core.getFileMD5(book.mFile);
						break;
					case 9:
					case 10:
						md5 = (book.mBookID == 0) ? "" : String.valueOf(book.mBookID);
						break;
					default:
						md5 = core.getFileMD5(book.mFile);
						break;
				}
			}
		}
		return md5;
	}

	/**
	 * 构建一本书笔记同步的json
	 *
	 * @param bookId 书籍id
	 * @param bookmd5 书摘md5
	 * @param bookmarkMd5 书签md5
	 * @param bookVerList 书摘版本列表
	 * @param bookmarkVerList 书签版本列表
	 * @return String格式的json
	 */
	public static String buildNotesSyncJson(String bookId, String bookmd5,
											String bookmarkMd5,
											String bookVerList,
											String bookmarkVerList) {
		// Values are inserted as given. bookId and the two MD5s are wrapped in quotes, so they
		// must not contain quotes or backslashes. The two version lists go in unquoted and must
		// already be JSON arrays, such as the "[]" that VersionCheckTask passes.
		StringBuilder builder = new StringBuilder();
		builder.append("{").append("\"").append(BOOK_ID_KEY)
				.append("\":\"").append(bookId).append("\",")
				.append("\"").append(BOOK_NOTES_MD5_KEY)
				.append("\":\"").append(bookmd5).append("\",")
				.append("\"").append(BOOKMARKS_MD5_KEY)
				.append("\":\"").append(bookmarkMd5).append("\",")
				.append("\"").append(BOOK_NOTES_VER_LIST_KEY)
				.append("\":").append(bookVerList).append(",")
				.append("\"").append(BOOKMARKS_VER_LIST_KEY)
				.append("\":").append(bookmarkVerList).append("}");

		return builder.toString();
	}

	// ==================== JSON 解析 ====================

	/**
	 * parse bookinfo JSONObject
	 */
	public static AlreBex parseBookInfo(org.json.JSONObject jsonObj) {
		try {
			AlreBex item = new AlreBex();
			// Missing fields read as 0 or "" through the opt calls. getDrmAuth defaults to true
			// and chapterId defaults to 1.
			item.bookId   = jsonObj.optInt(BOOK_ID_KEY);
			item.setName(jsonObj.optString(NAME_KEY));
			item.type   = jsonObj.optInt(TYPE_KEY);
			item.downloadUrl = jsonObj.optString(DOWNLOAD_URL_KEY);
			String updateTime = jsonObj.optString(UPDATE_TIME_KEY);
			item.suffix  = jsonObj.optString(SUFFIX_KEY);
			item.version= jsonObj.optInt(VERSION_KEY, 0);
			item.drmAuth     = jsonObj.optBoolean(DRM_AUTH_KEY, true);
			item.noteCount   = jsonObj.optInt(NOTE_COUNT_KEY, 0);
			item.author    = jsonObj.optString(AUTHOR_KEY, "");
			item.latestCid    = jsonObj.optInt(CHAPTER_ID_KEY, CODE_ONE);

			org.json.JSONObject bootJson = jsonObj.optJSONObject(BOOK_CATALOG_KEY);
			if (bootJson != null) {
				org.json.JSONObject data = bootJson.optJSONObject(DATA_KEY);
				// catalogType comes from bookCatalog.type, and the genre and order fields come
				// from its nested data object. Each is left unset when its object is absent.
				item.catalogType = bootJson.optInt(TYPE_KEY);
				if (data != null) {
					item.genreName = data.optString(GENRE_NAME_KEY);
					item.genreId  = data.optInt(GENRE_ID_KEY);
					item.orderId  = data.optInt(ORDER_ID_KEY);
				}
			}

			// updatetime must match yyyy-MM-dd HH:mm:ss and is read in the default time zone. A
			// missing or differently formatted value makes parse throw, and the whole item becomes
			// null.
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			item.updateTime = format.parse(updateTime).getTime();
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * parse record list JSONArray
	 */
	public static java.util.ArrayList<ReadRecord> parseReadRecords(org.json.JSONArray res) {
		// A null or empty array returns null, not an empty list.
		if (res != null && res.length() > 0) {
			java.util.ArrayList<ReadRecord> items = new java.util.ArrayList<ReadRecord>();
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			int size = res.length();
			for (int i = 0; i < size; i++) {
				// Each entry has its own try, so a null entry or an unparsable ctime skips only
				// that record and the rest are kept.
				try {
					JSONObject json = res.optJSONObject(i);
					ReadRecord record = new ReadRecord();
					record.bookId    = json.optInt(BOOK_ID_KEY);
					record.name  = json.optString(NAME_KEY);
					record.author    = json.optString(AUTHOR_KEY);
					String ts      = json.optString(CREATE_TIME_KEY);
					record.lcid  = json.optInt(LCID_KEY);
					record.type  = json.optInt(TYPE_KEY);
					record.status   = json.optInt(STATUS_KEY);
					record.language = json.optInt(LANGUAGE_KEY);
					record.createTime = format.parse(ts).getTime();
					items.add(record);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return items;
		}
		return null;
	}

	/**
	 * 解析 bookKey
	 */
	public static BookKeyInfo parseBookKey(String bookKey) {
		try {
			BookKeyInfo info = new BookKeyInfo();
			// The prefix is the text before the first underscore, or the whole key if it has none.
			// The remainder, starting with that underscore, is what gets split.
			String[] type_CID = bookKey.split("_");
			info.prefix = type_CID[0];

			String md5_CID = bookKey.substring(info.prefix.length());
			// split takes a regex, and "$" is an end anchor there, so the "$" characters are
			// escaped to match the literal text "#$$".
			String[] md5CIDs = md5_CID.split("#\\$\\$");

			// Two pieces give one part and four give two parts, each rejoined with #$$. Any other
			// count returns the info with only prefix set. For "p_a#$$b", prefix is "p" and
			// firstPart is "_a#$$b". A null key returns null.
			if (md5CIDs.length == VALUE_TWO) {
				info.partCount = CODE_ONE;
				info.firstPart = md5CIDs[0] + "#$$" + md5CIDs[1];
			} else if (md5CIDs.length == CODE_ONE * 4) {
				info.partCount = VALUE_TWO;
				info.firstPart = md5CIDs[0] + "#$$" + md5CIDs[1];
				info.secondPart = md5CIDs[2] + "#$$" + md5CIDs[3];
			}
			return info;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * BookKey组合2段key
	 */
	public static String joinKey2(String keyA, String keyB) {
		return keyA + "_" + keyB;
	}

	/**
	 * BookKey组合3段key
	 */
	public static String joinKey3(String keyA, String keyB, String keyC) {
		// Only the first two parts are separated; keyB and keyC are joined directly, e.g. ("7",
		// "3", "9") gives "7_39".
		return keyA + "_" + keyB + keyC;
	}
}
