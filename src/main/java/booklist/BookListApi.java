/*
 * Builds request parameter maps and URLs for the book list service, and parses its JSON replies
 * into result objects. Static builders fill form maps with the account user name and a JSON array
 * of book entries, or assemble query strings on the search API. Instance parsers read code and msg
 * first and stop as soon as code is not RESULT_OK. Otherwise they read body and hand its arrays to
 * private helpers that build item arrays. JSON errors are caught, so callers get whatever was
 * filled before the failure.
 */
package booklist;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bean.BookListItem;

import net.RequestParams;

import search.PublishedBook;
import search.SearchBook;
import search.SearchItem;
import search.Suggestion;

/**
 * 书单相关
 */
public class BookListApi {

    /**
     * Base for the search and suggestion URLs, whose query strings are assembled by hand below.
     */
    public static final String URL_API = "https://abs.ireaderm.net/zybook3/u/p/api.php";
    /**
     * Prefix shared by the create and add endpoints and by the three list endpoints chosen in
     * getBookListUrl.
     */
    public static final String URL_CLIENT = "https://uc.ireaderm.net/cmnt/booklist/client";
    public static final String URL_ADD_BOOKLIST = URL_CLIENT + "/client_add_booklist";
    public static final String URL_ADD_BOOKS = URL_CLIENT + "/client_add_books_v1";

    /**
     * Any reply whose code differs from 0 is returned with only code and msg set.
     */
    public static final int RESULT_OK = 0;
    /**
     * Only parseBookListResponse assigns this, and only when JSON parsing throws.
     */
    public static final int RESULT_ERROR = 1;

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";

    public static final String KEY_BODY = "body";
    public static final String KEY_BOOK = "book";

    /**
     * Book list search reads its data under body.bkList, while book search reads under body.book
     * (KEY_BOOK).
     */
    public static final String KEY_BK_LIST = "bkList";
    public static final String KEY_PAGE = "page";
    public static final String KEY_CURRENT_PAGE = "currentPage";
    public static final String KEY_TOTAL_PAGE = "totalPage";

    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String KEY_TOTAL_RECORD = "totalRecord";
    public static final String KEY_DATAS = "datas";
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_DATA_INFO = "data_info";
    public static final String KEY_ORDER = "order";

    /**
     * ************************************ 创建书单及添加书籍 *************************************
     */

    public static Map<String, String> buildCreateBookListParams(int type, String title, String brief, String[] bookIDs) {
        // Each id becomes {"id": id, "desc": ""} in a JSON array stored as text under "books". For
        // example, ids {"12","34"} give [{"id":"12","desc":""},{"id":"34","desc":""}]. A null
        // bookIDs array throws NullPointerException in the loop.
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("type", "" + type);
        params.put("name", title);
        params.put("description", brief);
        params.put("need_filter", "True");

        final JSONArray books = new JSONArray();
        for (String id : bookIDs) {
            JSONObject book = new JSONObject();
            try {
                book.put("id", id);
                book.put("desc", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            books.put(book);
        }
        params.put("books", books.toString());
        // Runs after every entry is put, so it sees the complete map; any return value is ignored.
        RequestParams.prepare(params);
        return params;
    }

    /**
     * Built on each call through URL.appendParams rather than stored as a constant.
     */
    public static String getAddBookListUrl() {
        return URL.appendParams(URL_ADD_BOOKLIST);
    }

    public static String getAddBooksUrl() {
        return URL.appendParams(URL_ADD_BOOKS);
    }

    /**
     * On code 0 the new id is read from body.id. A null response returns a fresh result with
     * nothing parsed. On a JSON error, fields read before the failure stay set: a missing body
     * leaves code and msg filled but data unset.
     */
    public DataResult<Integer> parseIdResponse(String response) {
        DataResult<Integer> ret = new DataResult<>();
        if (response == null) {
            return ret;
        }
        try {
            JSONObject json = new JSONObject(response);
            ret.code = json.getInt(KEY_CODE);
            ret.msg = json.getString(KEY_MSG);
            if (ret.code != RESULT_OK) {
                return ret;
            }
            JSONObject body = json.getJSONObject(KEY_BODY);
            ret.data = body.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * ************************************ 搜索 *************************************
     */

    public static String getSearchBookUrl(String keyword, int pageIndex, int pageSize, int suggestType) {
        // Uri.encode percent-encodes spaces and non-ASCII characters. For example, keyword "a b",
        // page 2, size 20, suggestType 0 give
        // api.php?Act=searchMultiple&keyWord=a%20b&type=book&pageSize=20&currentPage=2&filterAuthor=1&suggestType=0.
        String keywordParam = Uri.encode(keyword);
        StringBuilder sb = new StringBuilder(URL_API);
        sb.append("?").append("Act=searchMultiple").append("&");
        sb.append("keyWord=").append(keywordParam).append("&");
        sb.append("type=book").append("&");
        sb.append("pageSize=").append(pageSize).append("&");
        sb.append("currentPage=").append(pageIndex).append("&");
        sb.append("filterAuthor=1").append("&");
        sb.append("suggestType=").append(suggestType);

        return sb.toString();
    }

    /**
     * Same query as getSearchBookUrl, except type=bkList and no filterAuthor parameter.
     */
    public static String getSearchBookListUrl(String keyword, int pageIndex, int pageSize, int suggestType) {
        String keywordParam = Uri.encode(keyword);
        StringBuilder sb = new StringBuilder(URL_API);
        sb.append("?").append("Act=searchMultiple").append("&");
        sb.append("keyWord=").append(keywordParam).append("&");
        sb.append("type=bkList").append("&");
        sb.append("pageSize=").append(pageSize).append("&");
        sb.append("currentPage=").append(pageIndex).append("&");
        sb.append("suggestType=").append(suggestType);

        return sb.toString();

    }

    /**
     * 获取联想词URL
     */
    public static String getSuggestionUrl(String keyword) {
        // Produces api.php?Act=getSuggestionWithType&word=<encoded keyword>, with no paging
        // parameters.
        String keywordParam = Uri.encode(keyword);
        StringBuilder sb = new StringBuilder(URL_API);
        sb.append("?").append("Act=getSuggestionWithType");
        sb.append("&").append("word=").append(keywordParam);
        return sb.toString();
    }

    /**
     * Any argument that is not a String returns null, not an empty result. Paging values come from
     * body.book.page through optInt, so each missing key becomes 0. Items come from
     * body.book.datas via parseBooks.
     */
    public PageResult<SearchItem[]> parseBooksResponse(Object json) {
        if (!(json instanceof String)) {
            return null;
        }
        PageResult<SearchItem[]> ret = new PageResult<>();
        try {

            JSONObject resp = new JSONObject((String) json);
            ret.code = resp.getInt(KEY_CODE);
            ret.msg = resp.getString(KEY_MSG);
            if (ret.code != RESULT_OK) {
                return ret;
            }
            JSONObject body = resp.getJSONObject(KEY_BODY);
            // When body.book is absent, data stays unset and no paging values are read, even
            // though code is 0.
            JSONObject bkList = body.optJSONObject(KEY_BOOK);
            if (bkList != null) {
                JSONObject page = bkList.optJSONObject(KEY_PAGE);
                if (page != null) {
                    ret.currentPage = page.optInt(KEY_CURRENT_PAGE);
                    ret.totalPage = page.optInt(KEY_TOTAL_PAGE);
                    ret.total = page.optInt(KEY_TOTAL_RECORD);
                    ret.pageSize = page.optInt(KEY_PAGE_SIZE);
                }
                ret.data = parseBooks(bkList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Mirrors parseBooksResponse but reads body.bkList and builds BookListItem entries through
     * parseBookListDatas.
     */
    public PageResult<BookListItem[]> parseBookListsResponse(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        PageResult<BookListItem[]> ret = new PageResult<>();
        try {

            JSONObject resp = new JSONObject((String) obj);
            ret.code = resp.getInt(KEY_CODE);
            ret.msg = resp.getString(KEY_MSG);
            if (ret.code != RESULT_OK) {
                return ret;
            }
            JSONObject body = resp.getJSONObject(KEY_BODY);
            JSONObject bkList = body.optJSONObject(KEY_BK_LIST);
            if (bkList != null) {
                JSONObject page = bkList.optJSONObject(KEY_PAGE);
                if (page != null) {
                    ret.currentPage = page.optInt(KEY_CURRENT_PAGE);
                    ret.totalPage = page.optInt(KEY_TOTAL_PAGE);
                    ret.total = page.optInt(KEY_TOTAL_RECORD);
                    ret.pageSize = page.optInt(KEY_PAGE_SIZE);
                }
                ret.data = parseBookListDatas(bkList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Unlike the two search parsers, non-String input returns an empty result here instead of
     * null.
     */
    public DataResult<Suggestion[]> parseSuggestionResponse(Object obj) {
        DataResult<Suggestion[]> ret = new DataResult<>();
        if (!(obj instanceof String)) {
            return ret;
        }

        try {
            JSONObject json = new JSONObject((String) obj);
            ret.code = json.getInt(KEY_CODE);
            ret.msg = json.getString(KEY_MSG);
            if (ret.code != RESULT_OK) {
                return ret;
            }

            JSONObject body = json.getJSONObject(KEY_BODY);
            // parseSuggestions throws if body lacks "suggestion", leaving code and msg set and
            // data unset.
            ret.data = parseSuggestions(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return ret;
        }

        return ret;
    }

    /**
     * ************************************ 书单列表 *************************************
     */

    public static Map<String, String> buildPageParams(int start, int size) {

        // start and size are stringified as given, with no range check.
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("start", "" + start);
        params.put("size", "" + size);
        RequestParams.prepare(params);
        return params;
    }

    /**
     * Types 1, 2 and 3 pick three client endpoints. Any other value passes an empty path to
     * URL.appendParams.
     */
    public static String getBookListUrl(int type) {
        String path = "";
        if (type == 1) {
            path = URL_CLIENT + "/client_get_favorite_v1";
        } else if (type == 2) {
            path = URL_CLIENT + "/client_my_list_v1";
        } else if (type == 3) {
            path = URL_CLIENT + "/client_my_showbk_list_v1";
        }
        return URL.appendParams(path);
    }

    /**
     * A null argument returns null. Here body is optional, but "total" inside it is read with
     * getInt, so a body without "total" throws. That path sets code to RESULT_ERROR and leaves
     * data unset. This is the only parser that overwrites code on a JSON failure.
     */
    public PageResult<BookListItem[]> parseBookListResponse(String json) {
        if (json == null) {
            return null;
        }
        PageResult<BookListItem[]> ret = new PageResult<>();
        try {
            JSONObject resp = new JSONObject(json);
            ret.code = resp.getInt("code");
            ret.msg = resp.getString("msg");
            if (ret.code != RESULT_OK) {
                return ret;
            }
            JSONObject body = resp.optJSONObject(KEY_BODY);
            if (body != null) {
                // Read before the array, so a missing total also skips parsing the list.
                ret.total = body.getInt("total");
                ret.data = parseBookListArray(body);
            }
        } catch (JSONException e) {
            ret.code = RESULT_ERROR;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * data_type 0 records become SearchBook through parseBookItem, and data_type 2 records become
     * PublishedBook through parseBook. Other types are dropped. Any JSONException, such as a
     * missing datas key or a required field absent in one item, silently ends the loop and keeps
     * the items already added. For example, with three records where the second lacks bookId, one
     * item is returned.
     */
    private SearchItem[] parseBooks(JSONObject bkList) {
        JSONArray datas;
        List<SearchItem> ret = new LinkedList<>();
        try {
            datas = bkList.getJSONArray(KEY_DATAS);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject book = datas.getJSONObject(i);
                int type = book.getInt(KEY_DATA_TYPE);
                JSONObject obj = book.getJSONObject(KEY_DATA_INFO);
                SearchItem data = null;
                switch (type) {
                    case 0:
                        data = parseBookItem(obj);
                        break;
                    case 2:
                        data = parseBook(obj);
                        break;
                }
                if (data != null) {
                    ret.add(data);
                }

            }
        } catch (JSONException e) {
        }

        // An empty list yields a zero-length array, never null.
        return ret.toArray(new SearchItem[0]);
    }

    /**
     * Item fields use opt* lookups, so missing keys become "" or 0. Only a missing datas array or
     * a non-object entry throws, which ends parsing with the items collected so far.
     */
    private BookListItem[] parseBookListDatas(JSONObject bkList) {
        List<BookListItem> ret = new LinkedList<>();
        try {
            JSONArray array = bkList.getJSONArray(KEY_DATAS);
            for (int i = 0; i < array.length(); i++) {
                JSONObject bklumObj = array.getJSONObject(i);
                BookListItem bklum = new BookListItem();
                bklum.description = bklumObj.optString("description");
                bklum.commentNum = bklumObj.optInt("comment_num");
                bklum.createTime = bklumObj.optString("create_time");
                bklum.userNick = bklumObj.optString("user_nick");
                bklum.userName = bklumObj.optString("user_name");
                bklum.id = bklumObj.optString("id");
                bklum.name = bklumObj.optString("name");
                bklum.count = bklumObj.optInt("count");
                bklum.likeCount = bklumObj.optInt("like");
                bklum.cover = bklumObj.optString("cover");
                bklum.userLevel = bklumObj.optInt("user_level");
                bklum.type = bklumObj.optString("type");
                bklum.favNum = bklumObj.optInt("fav_num");

                // 解析tags
                JSONArray tags = bklumObj.optJSONArray("tags");
                // Appends each tag plus "、" to the existing tags value. For example, ["a","b"]
                // adds "a、b、", and the trailing separator is then trimmed.
                if (tags != null) {
                    for (int j = 0; j < tags.length(); j++) {
                        bklum.tags += tags.optString(j) + "、";
                    }
                    if (tags.length() > 0) {
                        // Trims only when at least one tag was appended; an empty array leaves
                        // tags unchanged.
                        bklum.tags = bklum.tags.substring(0, bklum.tags.length() - 1);
                    }
                }
                ret.add(bklum);
            }
        } catch (JSONException e) {
        }
        return ret.toArray(new BookListItem[0]);
    }

    /**
     * Every field is required through get*, so one missing key throws to parseBooks and stops the
     * remaining records. getInt also accepts a numeric string for book_id.
     */
    private PublishedBook parseBook(JSONObject json) throws JSONException {
        PublishedBook book = new PublishedBook();
        book.author = json.getString("author");
        book.bookId = json.getInt("book_id");
        book.picUrl = json.getString("picUrl");
        book.description = json.getString("description");
        book.isbn = json.getString("isbn");
        book.publisher = json.getString("publisher");
        book.score = json.getString("score");
        book.bookName = json.getString("bookName");
        return book;
    }

    /**
     * Only fileName and tag are optional. A tag such as "a,b" splits to {"a","b"}, and an empty
     * tag leaves tags at its default.
     */
    private SearchBook parseBookItem(JSONObject json) throws JSONException {
        SearchBook item = new SearchBook();
        item.author = json.getString("bookAuthor");
        item.bookId = json.getInt("bookId");
        item.picUrl = json.getString("picUrl");
        item.description = json.getString("bookDescription");
        item.fileName = json.optString("fileName");
        item.bookName = json.getString("displayBookName");

        String tag = json.optString("tag");
        if (!TextUtils.isEmpty(tag)) {
            item.tags = tag.split(",");
        }
        return item;
    }

    /**
     * Uses opt* lookups throughout, so a missing book_lists array yields an empty array without
     * throwing.
     */
    private BookListItem[] parseBookListArray(JSONObject body) {
        JSONArray array;
        List<BookListItem> ret = new LinkedList<>();

        array = body.optJSONArray("book_lists");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            BookListItem item = new BookListItem();
            item.count = obj.optInt("count");
            item.updateTime = obj.optString("update_time");
            item.description = obj.optString("description");
            item.createBy = obj.optString("create_by");
            item.favNum = obj.optInt("fav_num");
            item.name = obj.optString("name");
            item.id = obj.optString("id");
            item.likeCount = obj.optInt("like");
            item.commentNum = obj.optInt("comment_num");
            item.cover = obj.optString("cover");
            item.type = obj.optString("type");
            item.createTime = obj.optString("create_time");
            ret.add(item);
        }

        return ret.toArray(new BookListItem[0]);
    }

    /**
     * A missing "suggestion" array throws to the caller. Entries are kept in response order with
     * word and type defaulting to "" and 0.
     */
    private Suggestion[] parseSuggestions(JSONObject body) throws JSONException {
        JSONArray array = body.getJSONArray("suggestion");
        int size = array.length();
        List<Suggestion> ret = new LinkedList<>();

        for (int i = 0; i < size; i++) {
            JSONObject obj = array.getJSONObject(i);
            if (obj != null) {
                Suggestion item = new Suggestion();
                item.word = obj.optString("word");
                item.type = obj.optInt("type");
                ret.add(item);
            }
        }
        return ret.toArray(new Suggestion[0]);
    }

    /**
     * Same book entry format as buildCreateBookListParams, but it targets an existing list through
     * booklist_id and carries no name, description or filter flag.
     */
    public static Map<String, String> buildAddBooksParams(int bookListId, String[] bookIds) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("booklist_id", "" + bookListId);
        final JSONArray idsArray = new JSONArray();
        for (String id : bookIds) {
            JSONObject idObj = new JSONObject();
            try {
                idObj.put("id", id);
                idObj.put("desc", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            idsArray.put(idObj);
        }
        params.put("books", "" + idsArray.toString());
        RequestParams.prepare(params);
        return params;
    }
}
