/*
 * Builds request URLs and signed request parameters for book-list operations, and turns JSON reply
 * strings into result objects. The search and suggestion URLs encode the user's text into a query
 * on ABS_API_URL, while the account endpoints pass through URL.appendUserParamsAlt. Each parameter
 * builder puts the account user name and its own fields into a map, then calls
 * BaseAccountTask.signParams last, after every field is in place. Each parser reads "code" and
 * "msg" and returns early on a nonzero code before walking "body". JSON errors are caught and
 * printed rather than thrown, so callers can get partly filled results.
 */
package app.booklist;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;

import app.booklist.model.BookListDetail;
import app.booklist.model.BookListSummary;
import app.booklist.model.FilterOption;
import app.booklist.model.IsbnBookInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences warnings from the raw LinkedList and List used in parseBookLists and
 * parseBookListItems.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class BookListApi {
	public static final int TYPE_BOOK = 0;
	public static final int TYPE_BOOKLIST = 1;

	// The account endpoints are this base plus a path: two add endpoints and the three list
	// endpoints in getBookListUrl.
	public static final String BOOKLIST_BASE_URL = "https://uc.service.example/cmnt/booklist/client";
	public static final String ADD_BOOKLIST_URL = BOOKLIST_BASE_URL + "/client_add_booklist";

	public static final String ADD_BOOKS_URL = BOOKLIST_BASE_URL + "/client_add_books_v1";

	// Both the suggestion and the searchMultiple queries go to this single URL and are told apart
	// by the Act parameter.
	public static final String ABS_API_URL = "https://abs.service.example/zybook3/u/p/api.php";

	// common
	private static final String KEY_CODE = "code";
	private static final String KEY_MSG = "msg";
	private static final String KEY_BODY = "body";

	// search
	private static final String KEY_BOOK = "book";
	// A search body holds "book" for book results and "bkList" for booklist results; each has a
	// "page" object and a "datas" array.
	private static final String KEY_BK_LIST = "bkList";

	private static final String KEY_ORDER = "order";
	private static final String KEY_PAGE = "page";
	private static final String KEY_CURRENT_PAGE = "currentPage";
	private static final String KEY_TOTAL_PAGE = "totalPage";
	private static final String KEY_TOTAL_RECORD = "totalRecord";
	private static final String KEY_PAGE_SIZE = "pageSize";

	// Book search entries wrap their fields in data_info and say which kind they are with
	// data_type; booklist search entries hold their fields directly.
	private static final String KEY_DATAS = "datas";
	private static final String KEY_DATA_INFO = "data_info";
	private static final String KEY_DATA_TYPE = "data_type";

	public static String getSuggestionUrl(String word) {
		// Uri.encode percent-encodes the word, so "a b" goes into the query as "a%20b" and cannot
		// break it.
		return ABS_API_URL + "?Act=getSuggestionWithType&word=" + Uri.encode(word);
	}

	// 多组合搜索
	public static String searchBooksUrl(String keyword, int page, int size, int suggestType) {
		// page and size go in as decimal text, unchecked; filterAuthor=1 is added only for book
		// search, not for booklist search.
		return ABS_API_URL + "?Act=searchMultiple&keyWord=" + Uri.encode(keyword) + "&type=book&pageSize=" + size + "&currentPage=" + page +
				"&filterAuthor=1&suggestType=" + suggestType;
	}

	public static String searchBookListsUrl(String keyword, int page, int size, int suggestType) {
		// Same query as searchBooksUrl except type=bkList and no filterAuthor.
		return ABS_API_URL + "?Act=searchMultiple&keyWord=" + Uri.encode(keyword) + "&type=bkList&pageSize=" + size + "&currentPage="
				+ page + "&suggestType=" + suggestType;
	}

	public static String getAddBooksUrl() {
		final String url = BookListApi.ADD_BOOKS_URL;
		return URL.appendUserParamsAlt(url);
	}

	// Each id becomes {"id":id,"desc":""}, so ids {"12","34"} give
	// books=[{"id":"12","desc":""},{"id":"34","desc":""}]. An empty array gives "[]", and a null
	// array throws NullPointerException in the loop.
	public static Map<String, String> buildAddBooksParams(int bookListId, String[] bookIds) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", Account.getInstance().getUserName());
		params.put("booklist_id", bookListId + "");
		// books: JSON list of {"id", "desc"}
		JSONArray array = new JSONArray();
		for (String id : bookIds) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", id);
				obj.put("desc", "");
			} catch (JSONException e) {
				// The object is still added to the array even if a put failed.
				e.printStackTrace();
			}
			array.put(obj);
		}
		params.put("books", array.toString() + "");
		// Called only after every field is in the map.
		BaseAccountTask.signParams(params);
		return params;
	}

	/**
	 * type 1: favorite booklists, 2: my booklists, 3: my showbk booklists
	 */
	public static String getBookListUrl(int type) {
		// Any type other than 1, 2 or 3 leaves url empty, so only the user params are appended to
		// "".
		String url = "";
		if (type == 1)
			url = BOOKLIST_BASE_URL + "/client_get_favorite_v1";
		else if (type == 2)
			url = BOOKLIST_BASE_URL + "/client_my_list_v1";
		else if (type == 3)
			url = BOOKLIST_BASE_URL + "/client_my_showbk_list_v1";
		return URL.appendUserParamsAlt(url);
	}

	// start and size are sent unchecked as decimal strings, and the map is then signed.
	public static Map<String, String> buildPageParams(int start, int size) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", Account.getInstance().getUserName());
		params.put("start", start + "");
		params.put("size", size + "");
		BaseAccountTask.signParams(params);
		return params;
	}

	public static String getAddBookListUrl() {
		final String url = BookListApi.ADD_BOOKLIST_URL;
		return URL.appendUserParamsAlt(url);
	}

	// Formats books the same way as buildAddBooksParams and always sends need_filter as "True". A
	// null name or description is stored as a null map value.
	public static Map<String, String> buildAddBookListParams(
			int type, String name,
			String description, String[] ids) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", Account.getInstance().getUserName());
		params.put("type", type + "");
		params.put("name", name);
		params.put("description", description);
		params.put("need_filter", "True");
		// books: JSON list of {"id", "desc"}
		JSONArray array = new JSONArray();
		for (String str : ids) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", str);
				obj.put("desc", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(obj);
		}
		params.put("books", array.toString());
		BaseAccountTask.signParams(params);
		return params;
	}

	// A null text returns code -1 with null data. For {"code":0,"msg":"ok","body":{"id":57}}, data
	// is 57. If code is 0 but body or id is missing, the caught exception leaves code 0 with null
	// data, so callers must check data as well as code.
	public DataResult<Integer> parseBookListId(String text) {
		DataResult<Integer> result = new DataResult<>();
		if (null == text) {
			return result;
		}

		try {
			JSONObject obj = new JSONObject(text);
			result.code = obj.getInt("code");
			result.msg = obj.getString("msg");
			if (result.code != 0) {
				return result;
			}
			JSONObject body = obj.getJSONObject("body");
			result.data = body.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	// Unlike parseBookListId, a null text returns null here. A JSON error sets code to 1, even
	// after code 0 was read, so a malformed success reply still reads as a failure.
	public PagedResult<BookListInfo[]> parseMyBookLists(String text) {
		if (null == text)
			return null;
		PagedResult<BookListInfo[]> pagedResult = new PagedResult<BookListInfo[]>();
		JSONObject obj;
		try {
			obj = new JSONObject(text);
			pagedResult.code = obj.getInt("code");
			pagedResult.msg = obj.getString("msg");
			if (pagedResult.code != 0) {
				return pagedResult;
			}
			// A missing body leaves data null and totalRecord 0, with code still 0.
			JSONObject body = obj.optJSONObject("body");
			if (body != null) {
				pagedResult.totalRecord = body.getInt("total");
				pagedResult.data = parseBookLists(body);
			}
		} catch (JSONException e) {
			pagedResult.code = 1;
			e.printStackTrace();
		}
		return pagedResult;
	}

	// A missing "book_lists" array gives an empty array, not null. Absent fields take the opt
	// defaults, 0 or "".
	private BookListInfo[] parseBookLists(JSONObject jsonObj) {
		List results = new LinkedList();
		JSONArray array = jsonObj.optJSONArray("book_lists");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);

			BookListInfo info = new BookListInfo();
			info.count = obj.optInt("count");
			info.updateTime = obj.optString("update_time");
			info.description = obj.optString("description");
			info.createBy = obj.optString("create_by");
			info.favNum = obj.optInt("fav_num");
			info.name = obj.optString("name");
			info.id = obj.optString("id");
			info.like = obj.optInt("like");
			info.commentNum = obj.optInt("comment_num");
			info.cover = obj.optString("cover");
			info.type = obj.optString("type");
			info.createTime = obj.optString("create_time");
			results.add(info);
		}
		// Passing a zero-length array lets toArray allocate one of the right size.
		return (BookListInfo[]) results.toArray(new BookListInfo[0]);
	}

	public PagedResult<BookListSummary[]> parseSearchBooks(Object obj) {
		// Returns null for null or non-String input, whereas parseSuggestions returns an empty
		// result instead.
		if (obj == null || !(obj instanceof String)) {
			return null;
		}
		PagedResult<BookListSummary[]> ret = new PagedResult<BookListSummary[]>();

		JSONObject jobj;
		try {
			jobj = new JSONObject((String) obj);
			ret.code = jobj.getInt(KEY_CODE);
			ret.msg = jobj.getString(KEY_MSG);
			if (ret.code != 0) {
				return ret;
			}

			// getJSONObject throws when body is absent; the catch then leaves code 0 with null
			// data.
			JSONObject body = jobj.getJSONObject(KEY_BODY);
			// A missing "book" leaves data null, and a missing "page" leaves all four counters at
			// 0.
			JSONObject book = body.optJSONObject(KEY_BOOK);
			if (book != null) {
				JSONObject page = book.optJSONObject(KEY_PAGE);
				if (page != null) {
					ret.currentPage = page.optInt(KEY_CURRENT_PAGE);
					ret.totalPage = page.optInt(KEY_TOTAL_PAGE);
					ret.totalRecord = page.optInt(KEY_TOTAL_RECORD);
					ret.pageSize = page.optInt(KEY_PAGE_SIZE);
				}
				ret.data = parseBookItems(book);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public PagedResult<BookListInfo[]> parseSearchBookLists(Object obj) {
		if (obj == null || !(obj instanceof String))
			return null;
		final PagedResult<BookListInfo[]> pagedResult = new PagedResult<BookListInfo[]>();
		JSONObject jobj;
		try {
			jobj = new JSONObject((String) obj);
			pagedResult.code = jobj.getInt(KEY_CODE);
			pagedResult.msg = jobj.getString(KEY_MSG);
			if (pagedResult.code != 0)
				return pagedResult;
			JSONObject body = jobj.getJSONObject(KEY_BODY);
			// The same steps as parseSearchBooks, except the results are read from "bkList".
			JSONObject book = body.optJSONObject(KEY_BK_LIST);
			if (book != null) {
				JSONObject page = book.optJSONObject(KEY_PAGE);
				if (page != null) {
					pagedResult.currentPage = page.optInt(KEY_CURRENT_PAGE);
					pagedResult.totalPage = page.optInt(KEY_TOTAL_PAGE);
					pagedResult.totalRecord = page.optInt(KEY_TOTAL_RECORD);
					pagedResult.pageSize = page.optInt(KEY_PAGE_SIZE);
				}
				pagedResult.data = parseBookListItems(book);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pagedResult;
	}

	// data_type 0 gives a BookListDetail and 2 gives an IsbnBookInfo; any other type is dropped,
	// so types [0,1,2] yield two items. The first JSONException, such as a missing datas array or
	// a required field absent from one entry, silently ends the loop and keeps only the items
	// parsed before it.
	private BookListSummary[] parseBookItems(JSONObject obj) {
		List<BookListSummary> ret = new LinkedList<BookListSummary>();

		try {
			JSONArray array = obj.getJSONArray(KEY_DATAS);
			for (int i = 0; i < array.length(); i++) {
				// Reuses the parameter to hold the current entry; the datas array was already
				// read, so nothing else uses the original object.
				obj = array.getJSONObject(i);
				int type = obj.getInt(KEY_DATA_TYPE);
				JSONObject info = obj.getJSONObject(KEY_DATA_INFO);
				BookListSummary item = null;
				switch (type) {
				case 0:
					item = parseBookInfo(info);
					break;

				case 2:
					item = parseIsbnBookInfo(info);
					break;
				default:
					break;
				}

				if (item != null) {
					ret.add(item);
				}
			}
		} catch (JSONException e) {
		}

		BookListSummary[] items = new BookListSummary[ret.size()];
		return ret.toArray(items);
	}

	// Entries are read directly, without the data_type wrapper. As in parseBookItems, the first
	// JSONException ends the loop and keeps the earlier entries.
	private BookListInfo[] parseBookListItems(JSONObject obj) {
		List ret = new LinkedList();
		try {
			JSONArray array = obj.getJSONArray(KEY_DATAS);
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				BookListInfo info = new BookListInfo();
				info.description = obj.optString("description");
				info.commentNum = obj.optInt("comment_num");
				info.createTime = obj.optString("create_time");
				info.userNick = obj.optString("user_nick");
				info.userName = obj.optString("user_name");
				info.id = obj.optString("id");
				info.name = obj.optString("name");
				info.count = obj.optInt("count");
				info.like = obj.optInt("like");
				info.cover = obj.optString("cover");
				info.userLevel = obj.optInt("user_level");
				info.type = obj.optString("type");
				info.favNum = obj.optInt("fav_num");
				JSONArray tags = obj.optJSONArray("tags");
				if (tags != null) {
					// join tags with "、" and drop the trailing separator
					for (int j = 0; j < tags.length(); j++) {
						info.tags += (tags.optString(j) + "、");
					}
					if (tags.length() > 0) {
						// The separator is a single char, so one char is cut: ["a","b"] builds
						// "a、b、" and becomes "a、b".
						info.tags = info.tags.substring(0, info.tags.length() - 1);
					}
				}
				ret.add(info);
			}
		} catch (JSONException e) {
		}
		return (BookListInfo[]) ret.toArray(new BookListInfo[0]);
	}

	// bookAuthor, bookId, picUrl, bookDescription and displayBookName are required and throw if
	// missing, which drops the rest of the list in parseBookItems. fileName and tag are optional.
	// A tag of "x,y" splits into ["x","y"], and an empty tag leaves tags unset.
	private BookListDetail parseBookInfo(JSONObject objBook)
			throws JSONException {
		BookListDetail bookInfoVo = new BookListDetail();
		bookInfoVo.author = objBook.getString("bookAuthor");
		bookInfoVo.id = objBook.getInt("bookId");
		bookInfoVo.coverUrl = objBook.getString("picUrl");
		bookInfoVo.description = objBook.getString("bookDescription");
		bookInfoVo.fileName = objBook.optString("fileName");
		bookInfoVo.title = objBook.getString("displayBookName");
		String tag = objBook.optString("tag");
		if (!TextUtils.isEmpty(tag)) {
			bookInfoVo.tags = tag.split(",");
		}
		return bookInfoVo;
	}

	// Every field is required, and the keys differ from parseBookInfo ("author", "book_id",
	// "bookName"). score is kept as text.
	private IsbnBookInfo parseIsbnBookInfo(JSONObject objBook)
			throws JSONException {
		IsbnBookInfo bookInfoVo = new IsbnBookInfo();
		bookInfoVo.author = objBook.getString("author");
		bookInfoVo.id = objBook.getInt("book_id");
		bookInfoVo.coverUrl = objBook.getString("picUrl");
		bookInfoVo.description = objBook.getString("description");
		bookInfoVo.isbn = objBook.getString("isbn");
		bookInfoVo.publisher = objBook.getString("publisher");
		bookInfoVo.score = objBook.getString("score");
		bookInfoVo.title = objBook.getString("bookName");
		return bookInfoVo;
	}

	// Non-String input, including null, returns an empty result with code -1 and null data. If
	// code is 0 but body or its "suggestion" array is missing, the catch leaves code 0 with null
	// data.
	public DataResult<FilterOption[]> parseSuggestions(Object obj) {
		DataResult<FilterOption[]> result = new DataResult<FilterOption[]>();

		if (!(obj instanceof String)) {
			return result;
		}

		try {
			JSONObject jobj = new JSONObject((String) obj);
			result.code = jobj.getInt(KEY_CODE);
			result.msg = jobj.getString(KEY_MSG);
			if (0 != result.code) {
				return result;
			}

			result.data = parseSuggestionItems(jobj.getJSONObject(KEY_BODY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// Each entry maps "word" to label and "type" to kind; for example, {"word":"tea","type":1}
	// gives label "tea" and kind 1. Absent keys give "" and 0. An entry that is not an object
	// throws, and the whole suggestion list is lost.
	private FilterOption[] parseSuggestionItems(JSONObject jBody)
			throws JSONException {
		JSONArray array = jBody.getJSONArray("suggestion");
		int len = array.length();
		List<FilterOption> ret = new LinkedList<FilterOption>();
		for (int i = 0; i < len; i++) {
			JSONObject jobj = array.getJSONObject(i);
			if (null != jobj) {
				FilterOption info = new FilterOption();
				info.label = jobj.optString("word");
				info.kind = jobj.optInt("type");
				ret.add(info);
			}
		}

		FilterOption[] rets = new FilterOption[ret.size()];
		ret.toArray(rets);
		return rets;
	}
}
