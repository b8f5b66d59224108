/*
 * Builds request URLs for a search service and turns its JSON replies into typed response objects.
 * Every URL helper starts from the API address held by the ServerConfig singleton and passes the
 * result through appendPluginParams, so each request carries the plugin name and version. Each
 * public parse method returns null unless the raw reply is a String. It then reads a code or
 * status and decodes the body only when that value is 0. parseIndexResponse gathers several
 * sections through the private section parsers and sorts them by order, while parseBookSection
 * hands each item to a book, circle, detail or extra parser according to its data_type.
 */
package searchapi;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.search.net.RearchSupport;
import com.torbedor.iReader.search.net.RearchSupportList;

import searchmodel.ActivityItem;
import searchmodel.BookDetail;
import searchmodel.BookInfo;
import searchmodel.BookListItem;
import searchmodel.Circle;
import ia.ItemExtra;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import searchmodel.ResultSection;
import searchmodel.SearchItem;
import searchmodel.SearchKeywords;
import ia.SortOrder;
import ia.Tag2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理服务器相关响应的封装
 */
public class SearchApi {

    /**
     * Plugin identity appended to every URL built here, so changing it changes what the server
     * receives on all requests.
     */
    public static final String PLUGIN_NAME = "pluginweb_search";
    public static final int PLUGIN_VERSION = 13;


    /**
     * Values of data_type in a section item; parseBookSection also handles 2 (book detail) and 3
     * (extra item) as bare numbers.
     */
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_CIRCLE = 1;

    /**
     * JSON keys read from a section's page object and copied into the ResultSection paging fields.
     */
    public static final String currentPageKey = "currentPage";
    public static final String totalPageKey = "totalPage";
    public static final String totalRecordKey = "totalRecord";
    public static final String pageSizeKey = "pageSize";
    public static final String pageKey = "page";


    /**
     * Keys shared by the section parsers: each entry in datas carries data_type and data_info, and
     * order positions the section after sorting.
     */
    public static final String dataTypeKey = "data_type";
    public static final String dataInfoKey = "data_info";
    public static final String datasKey = "datas";
    public static final String tagsKey = "tags";
    public static final String orderKey = "order";
    public static final String recomYouLikeKey = "recom_you_like";
    public static final String bookKey = "book";

    /**
     * Envelope keys used by most replies; the boolean and status replies read "status" instead of
     * code.
     */
    public static final String codeKey = "code";
    public static final String msgKey = "msg";
    public static final String bodyKey = "body";

    /**
     * 添加插件相关参数
     */
    public static String appendPluginParams(String url) {
        // Null input yields an empty string, so callers never concatenate onto null.
        if (url == null) return "";
        if (url.indexOf("&pluginName=") <= 0 && url.indexOf("&pluginVersion=") <= 0) {
            if (url.indexOf('?') >= 0) {
                url += ("&pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION);
            } else {
                // There is no query yet, so the parameters open the query string with '?'.
                url += ("?pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION);
            }
        }

        return url;
    }

    /**
     * Reads the "suggestion" array of a reply body into tags, with word as name and type as kind;
     * a missing array throws to the caller, which then leaves its data unset.
     */
    private Tag2[] parseSuggestionList(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("suggestion");
        int size = array.length();
        LinkedList<Tag2> tags = new LinkedList<>();
        for (int i = 0; i < size; ++i) {
            JSONObject obj = array.getJSONObject(i);
            if (obj == null) continue;
            Tag2 tag = new Tag2();
            tag.name = obj.optString("word");
            tag.kind = obj.optInt("type");
            tags.add(tag);
        }
        return tags.toArray(new Tag2[0]);
    }

    /**
     * Decodes a book-style section (type 0) with optional paging, its datas items and optional
     * string tags. Any exception is printed and swallowed, so the caller always gets a section. If
     * any item fails, data stays the empty array set first and tags stay unset, because the array
     * is replaced only after the whole loop succeeds.
     */
    private ResultSection<SearchItem[]> parseBookSection(JSONObject object) {
        ResultSection<SearchItem[]> section = new ResultSection<>();
        try {
            section.type = 0;
            JSONObject pageObj = null;
            section.order = object.optInt(orderKey);
            section.data = new SearchItem[0];
            pageObj = object.optJSONObject(pageKey);
            // Paging is optional here, unlike the activity and book list parsers, which give up
            // when page is missing.
            if (pageObj != null) {
                section.currentPage = pageObj.optInt(currentPageKey);
                section.totalPage = pageObj.optInt(totalPageKey);
                section.totalRecord = pageObj.optInt(totalRecordKey);
                section.pageSize = pageObj.optInt(pageSizeKey);
            }
            JSONArray datasList = object.getJSONArray(datasKey);

            LinkedList<SearchItem> dataList = new LinkedList<>();
            for (int i = 0, size = datasList.length(); i < size; ++i) {
                JSONObject obj = datasList.getJSONObject(i);
                SearchItem item = new SearchItem();
                JSONObject dataInfo = null;
                // data_type picks the item parser; a value outside 0 to 3 keeps the item with info
                // left unset.
                item.type = obj.getInt(dataTypeKey);
                item.fullUrl = obj.optString("fullUrl");
                dataInfo = obj.getJSONObject(dataInfoKey);
                switch (item.type) {
                    case TYPE_BOOK:
                        // parseBookInfo, parseCircle and parseBookDetail throw on a missing
                        // required field, so one incomplete item ends the loop and the section
                        // keeps no items.
                        item.info = parseBookInfo(dataInfo);
                        break;
                    case TYPE_CIRCLE:
                        item.info = parseCircle(dataInfo);
                        break;
                    case 2:
                        item.info = parseBookDetail(dataInfo);
                        break;
                    case 3:
                        item.info = parseItemExtra(dataInfo);
                        break;
                }
                dataList.add(item);
            }
            section.data = dataList.toArray(new SearchItem[0]);
            // Tags are read only when the key exists and is not JSON null.
            if (object.has(tagsKey) && !object.isNull(tagsKey)) {
                JSONArray tagsArray = object.optJSONArray(tagsKey);
                String[] tags = new String[tagsArray.length()];
                for (int i = 0; i < tagsArray.length(); ++i) {
                    tags[i] = tagsArray.getString(i);
                }
                section.tags = tags;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return section;
    }

    /**
     * Decodes the related-search section (type 3) as a list of strings. It returns null when datas
     * is missing, when any entry fails, or when the list is empty, so the caller adds nothing.
     */
    private ResultSection<String[]> parseRelatedSearch(JSONObject object) {
        ResultSection<String[]> results;
        try {
            results = new ResultSection<>();
            results.type = 3;
            results.order = object.optInt(orderKey);
            JSONArray array = object.getJSONArray(datasKey);
            LinkedList<String> list = new LinkedList<>();
            for (int i = 0; i < array.length(); ++i) {
                list.add(array.getString(i));
            }
            results.data = list.toArray(new String[0]);
            if (results.data.length == 0) return null;
        } catch (JSONException err) {
            return null;
        }

        return results;
    }

    /**
     * Request to set an ISBN notice; the isbn is appended as given.
     */
    static public String isbnNoticeUrl(String isbn) {
        return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=searchSetIsbnNotice&isbn=" + isbn);
    }

    /**
     * Request for typed suggestions; Uri.encode percent-encodes the word so spaces and non-ASCII
     * text survive in the query.
     */
    static public String suggestionUrl(String word) {
        return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=getSuggestionWithType&word=" + Uri
                .encode(word));
    }

    /**
     * Item parser for data_type 3; every field is optional, with a default of 0 or an empty
     * string.
     */
    private ItemExtra parseItemExtra(JSONObject obj) throws JSONException {
        ItemExtra extra = new ItemExtra();
        extra.id = obj.optInt("id", 0);
        extra.name = obj.optString("name", "");
        extra.coverUrl = obj.optString("picUrl", "");
        extra.description = obj.optString("desc", "");
        extra.author = obj.optString("author", "");

        return extra;
    }

    /**
     * Reads the "direct" array into sort entries, sorts them by SortOrder's natural ordering and
     * keeps at most the first two. Example: five entries are sorted and only the first two are
     * returned, while a single entry is returned alone.
     */
    private SortOrder[] parseSortOrders(JSONObject object) throws JSONException {
        JSONArray orders = object.getJSONArray("direct");
        int size = orders.length();
        LinkedList<SortOrder> sorts = new LinkedList<>();
        for (int i = 0; i < size; ++i) {
            JSONObject obj = orders.getJSONObject(i);
            if (null == obj) continue;
            SortOrder sort = new SortOrder();
            sort.label = obj.optString("imgUrl");
            sort.group = obj.optString("bookDirectUrl");
            sort.name = obj.optString("name");
            sort.description = obj.optString("bookDescribe");
            sort.rank = obj.optInt("bookType");
            sort.priority = obj.optInt("type");
            sorts.add(sort);
        }

        Collections.sort(sorts);

        // subList is a view, so it is copied into a new array before returning.
        if (sorts.size() > 2) return sorts.subList(0, 2).toArray(new SortOrder[0]);
        else return sorts.toArray(new SortOrder[0]);
    }

    /**
     * Decodes a suggestion reply and fills data only when code is 0. On a JSON error the partly
     * filled response is still returned, with data unset.
     */
    public ApiResponse<Tag2[]> parseSuggestResponse(Object response) {
        ApiResponse<Tag2[]> rspObj;
        if (!(response instanceof String)) return null;
        rspObj = new ApiResponse<>();
        try {
            JSONObject object = new JSONObject((String) response);
            rspObj.code = object.getInt(codeKey);
            rspObj.msg = object.getString(msgKey);
            if (rspObj.code == 0) {
                rspObj.data = parseSuggestionList(object.getJSONObject(bodyKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rspObj;
    }

    /**
     * Reads "status" as the code and "res" as the data, which defaults to false; no message is
     * read. A nonzero status returns with data unset.
     */
    public ApiResponse<Boolean> parseBooleanResponse(Object response) {
        ApiResponse<Boolean> rspObj;
        if (response == null || !(response instanceof String)) return null;
        rspObj = new ApiResponse<>();
        try {
            JSONObject object = new JSONObject((String) response);
            rspObj.code = object.getInt("status");
            if (rspObj.code != 0) return rspObj;
            rspObj.data = object.optBoolean("res", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rspObj;
    }

    /**
     * Uses the same envelope handling as parseSuggestResponse, with the body decoded by
     * parseSortOrders.
     */
    public ApiResponse<SortOrder[]> parseSortResponse(Object response) {
        ApiResponse<SortOrder[]> rspObj;
        if (!(response instanceof String)) return null;
        rspObj = new ApiResponse<>();
        try {
            JSONObject object = new JSONObject((String) response);
            rspObj.code = object.getInt(codeKey);
            rspObj.msg = object.getString(msgKey);
            if (rspObj.code == 0) {
                rspObj.data = parseSortOrders(object.getJSONObject(bodyKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rspObj;
    }

    /**
     * Decodes the search index page into sections, each tagged with a type: 0 book, 1 activity, 2
     * book list, 3 related search, 4 guesses, 5 recommended books and 6 the empty-rank marker. A
     * section is left out when its parser returns null or finds nothing, and the list is sorted by
     * order at the end.
     */
    public ApiResponse<ResultSection<?>[]> parseIndexResponse(Object response) {
        ApiResponse<ResultSection<?>[]> rspObj;
        if (response == null || !(response instanceof String)) return null;
        rspObj = new ApiResponse<>();
        try {
            JSONObject object = new JSONObject((String) response);
            rspObj.code = object.getInt(codeKey);
            rspObj.msg = object.getString(msgKey);
            if (rspObj.code != 0) return rspObj;
            JSONObject obj = object.getJSONObject(bodyKey);

            LinkedList<ResultSection<?>> list = new LinkedList<>();

            JSONObject dataInfo = obj.optJSONObject(bookKey);
            // parseBookSection never returns null, so the book section is added whenever the key
            // is present, even with no items.
            if (dataInfo != null) list.add(parseBookSection(dataInfo));

            dataInfo = obj.optJSONObject("activity");
            ResultSection<ActivityItem[]> activities;
            ResultSection<BookListItem[]> bookLists;
            if (dataInfo != null) {
                activities = parseActivityList(dataInfo);
                if (activities != null) list.add(activities);
            }

            dataInfo = obj.optJSONObject("bkList");
            if (dataInfo != null) {
                bookLists = parseBookList(dataInfo);
                if (bookLists != null) list.add(bookLists);
            }

            dataInfo = obj.optJSONObject("relatedSearch");
            ResultSection<String[]> relatedSearch;
            if (dataInfo != null) {
                relatedSearch = parseRelatedSearch(dataInfo);
                if (relatedSearch != null) list.add(relatedSearch);
            }

            // Guesses reuse the book section parser and are retyped to 4; they are kept only when
            // they hold at least one item.
            dataInfo = obj.optJSONObject("guesses");
            ResultSection<SearchItem[]> info;
            if (dataInfo != null) {
                info = parseBookSection(dataInfo);
                info.type = 4;
                if (info != null && info.data != null && info.data.length > 0) list.add(info);
            }

            // obj is reused here, so it no longer refers to the body after this point.
            obj = obj.optJSONObject(recomYouLikeKey);
            ResultSection<RecommendBook[]> recom;
            if (obj != null) {
                recom = parseRecommendBooks(obj);
                if (recom != null) list.add(recom);
            }

            // When no section was found, an empty type 0 book section is added so the result is
            // never only the marker.
            if (list.size() == 0) {
                info = new ResultSection<>();
                info.type = 0;
                info.order = 0;
                info.data = new SearchItem[0];
                list.add(info);
            }

            // empty_rank_id is read from the top-level reply, not from the body, and becomes the
            // empty string when absent.
            String rand = object.optString("empty_rank_id");

            // This type 6 section is added on every successful parse, after all content sections.
            ResultSection<String> empty = new ResultSection<>();
            empty.type = 6;
            empty.data = rand;
            list.add(empty);

            rspObj.data = list.toArray(new ResultSection[0]);

            // Sorts ascending by order. Arrays.sort on objects is stable, so sections with equal
            // order keep the insertion order built above. Example: orders 2, 0 and 1 for book,
            // activity and book list come out as activity, book list, book.
            Arrays.sort(rspObj.data, new Comparator<ResultSection<?>>() {
                @Override
                public int compare(ResultSection<?> lhs, ResultSection<?> rhs) {
                    return lhs.order - rhs.order;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rspObj;
    }

    /**
     * Decodes the keyword page into plain keys, hot keywords and activities, each group optional.
     * data is set before the groups are read, so a JSON error part-way still returns the groups
     * read so far.
     */
    public ApiResponse<SearchKeywords> parseKeywordsResponse(Object resp) {
        ApiResponse<SearchKeywords> rspObj;
        if (resp == null || !(resp instanceof String)) return null;
        rspObj = new ApiResponse<>();

        try {
            JSONObject object = new JSONObject((String) resp);
            rspObj.code = object.getInt(codeKey);
            rspObj.msg = object.getString(msgKey);
            if (rspObj.code != 0) return rspObj;
            JSONObject body = object.getJSONObject(bodyKey);

            JSONObject keywordsObj = body.optJSONObject("keywords");
            SearchKeywords keywords = new SearchKeywords();
            rspObj.data = keywords;
            JSONArray array;
            if (keywordsObj != null) {
                array = keywordsObj.optJSONArray("keys");
                if (array != null) {
                    keywords.keys = new String[array.length()];
                    for (int i = 0; i < array.length(); ++i) {
                        keywords.keys[i] = array.getString(i);
                    }
                }
            }
            keywordsObj = body.optJSONObject("keywordsOutside");
            if (keywordsObj != null) {
                // The list is created whenever keywordsOutside exists, even if keys is missing, so
                // an empty list and a null list come from different replies.
                keywords.hotKeywords = new ArrayList<>();
                array = keywordsObj.optJSONArray("keys");
                if (array != null) {
                    for (int i = 0; i < array.length(); ++i) {
                        // An entry is either an object with name and hot or a plain string. The
                        // fallback takes the string with a hot value of 0, and the second argument
                        // is always 1 here.
                        try {
                            JSONObject keyObj = array.getJSONObject(i);
                            keywords.hotKeywords.add(new SearchKeywords.HotKeyword(keyObj.getString("name"), 1, keyObj
                                    .getInt("hot")));
                        } catch (JSONException err) {
                            keywords.hotKeywords.add(new SearchKeywords.HotKeyword(array.getString(i), 1, 0));
                            err.printStackTrace();
                        }
                    }
                }
            }

            // Activities sit two levels down, under activities and then body, in the "activitys"
            // array; every field of an entry is optional.
            keywordsObj = body.optJSONObject("activities");
            if (keywordsObj != null) {
                keywordsObj = keywordsObj.optJSONObject("body");
                if (keywordsObj != null) {
                    array = keywordsObj.optJSONArray("activitys");
                    if (array != null) {
                        keywords.activities = new SearchKeywords.Activity[array.length()];
                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            SearchKeywords.Activity activity = new SearchKeywords.Activity();
                            activity.description = jsonObject.optString("description");
                            activity.fullUrl = jsonObject.optString("fullUrl");
                            activity.imgUrl = jsonObject.optString("imgUrl");
                            activity.name = jsonObject.optString("name");
                            activity.orderId = jsonObject.optInt("orderId");
                            activity.url = jsonObject.optString("url");
                            keywords.activities[i] = activity;
                        }
                    }
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        return rspObj;
    }

    /**
     * Search request: only key is encoded, types and the numbers are appended as given, and optMgz
     * is always 1.
     */
    static public String searchUrl(String types, String key, int pageno, int pageSize, int suggestType) {
        return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=searchMultiple&keyWord=" + Uri
                .encode(key) +
                "&type=" + types + "&pageSize=" + pageSize + "&currentPage=" + pageno + "&suggestType=" +
                suggestType + "&optMgz=1");
    }

    /**
     * Decodes the recommended-books section (type 5), whose order is not set here. Any exception,
     * including a missing datas array or an entry without data_info, is caught and gives null, and
     * an empty list also gives null.
     */
    private ResultSection<RecommendBook[]> parseRecommendBooks(JSONObject object) {
        try {
            JSONArray array = object.optJSONArray(datasKey);
            ResultSection<RecommendBook[]> info = new ResultSection<>();
            info.type = 5;
            JSONObject obj, data;
            ArrayList<RecommendBook> list = new ArrayList<>();
            String displayBookName;
            for (int i = 0; i < array.length(); ++i) {
                obj = array.optJSONObject(i);
                data = obj.optJSONObject(dataInfoKey);
                RecommendBook recommendBook = new RecommendBook();
                recommendBook.fullUrl = obj.optString("fullUrl");
                recommendBook.author = data.optString("bookAuthor");
                recommendBook.picUrl = data.optString("picUrl");
                recommendBook.fileName = data.optString("fileName");
                recommendBook.bookId = data.optString("bookId");
                recommendBook.popular = data.optInt("popular");
                // 去掉书名两侧的《》
                displayBookName = data.optString("displayBookName");
                // Strips one pair of surrounding 《 》. Example: "《Title》" becomes "Title", while
                // "《Title" is kept as is.
                if (!TextUtils.isEmpty(displayBookName) && displayBookName.charAt(0) ==
                        '\u300a' && displayBookName.charAt(displayBookName.length() - 1)
                        == '\u300b' && displayBookName.length() > 1) {
                    recommendBook.bookName = displayBookName.substring(1, displayBookName.length() - 1);
                } else {
                    recommendBook.bookName = displayBookName;
                }
                list.add(recommendBook);
            }
            if (list.size() <= 0) return null;
            info.data = list.toArray(new RecommendBook[list.size()]);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static public String indexPageUrl() {
        return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=searchIndexPage");
    }

    /**
     * bid is an int, so it needs no encoding.
     */
    static public String oneKeyDownUrl(int bid) {
        return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=getOneKeyDown&bid=" + bid);
    }

    /**
     * Item parser for data_type 0. bookAuthor, bookId, picUrl, bookDescription and bookType are
     * required and throw when missing; the other fields fall back to defaults.
     */
    private BookInfo parseBookInfo(JSONObject obj) throws JSONException {
        BookInfo bookInfo = new BookInfo();
        bookInfo.author = obj.getString("bookAuthor");
        bookInfo.bookId = obj.getInt("bookId");
        bookInfo.picUrl = obj.getString("picUrl");
        bookInfo.description = obj.getString("bookDescription");
        bookInfo.fileName = obj.optString("fileName");
        bookInfo.bookType = obj.getInt("bookType");
        bookInfo.isVip = obj.optInt("isVip", 0);
        bookInfo.bookUv = obj.optInt("bookUv", 0);
        try {
            // An empty or missing tag gives a one-element array holding the empty string, because
            // String.split on empty input returns that rather than an empty array.
            bookInfo.tags = obj.optString("tag", "").split(",");
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        bookInfo.displayBookName = obj.optString("displayBookName", "");
        // 去掉书名两侧的《》
        String displayBookName = bookInfo.displayBookName;
        // Uses the same 《 》 stripping as the recommended books, so a bare "《》" becomes the empty
        // string.
        if (!TextUtils.isEmpty(displayBookName) &&
                displayBookName.charAt(0) == '\u300a' && displayBookName.charAt(
                        displayBookName.length()
                                - 1) == '\u300b' && displayBookName.length() >
                1) {
            bookInfo.displayBookName = displayBookName.substring(1, displayBookName.length() - 1);
        }

        return bookInfo;
    }

    /**
     * Item parser for data_type 2. Every field except is_set_isbn_notice is required, so a missing
     * one throws and the enclosing section keeps no items.
     */
    private BookDetail parseBookDetail(JSONObject obj) throws JSONException {
        BookDetail bookInfo = new BookDetail();
        bookInfo.author = obj.getString("author");
        bookInfo.bookId = obj.getInt("book_id");
        bookInfo.picUrl = obj.getString("picUrl");
        bookInfo.description = obj.getString("description");
        bookInfo.isbn = obj.getString("isbn");
        bookInfo.publisher = obj.getString("publisher");
        bookInfo.score = obj.getString("score");
        String name = obj.getString("bookName");
        bookInfo.isbnNotice = obj.optBoolean("is_set_isbn_notice", false);
        bookInfo.bookName = name;
        bookInfo.hasPbook = obj.getInt("has_pbook");
        // Removes surrounding 《 》 from the name, as the other item parsers do.
        if (!TextUtils.isEmpty(name) && name.startsWith("《") && name.endsWith("》") && name.length() > 1) {
            bookInfo.bookName = name.substring(1, name.length() - 1);
        }

        return bookInfo;
    }

    /**
     * Reads "status" as the code and an optional message. When status is 0, the "command" object
     * is returned as its JSON text, and data stays null if there is none.
     */
    public ApiResponse<String> parseStatusResponse(Object resp) {
        ApiResponse<String> rspObj;
        if (!(resp instanceof String)) return null;
        rspObj = new ApiResponse<>();
        try {
            JSONObject object = new JSONObject((String) resp);
            rspObj.code = object.getInt("status");
            rspObj.msg = object.optString(msgKey);
            if (rspObj.code != 0) return rspObj;
            JSONObject info = object.optJSONObject("command");
            if (info != null) {
                rspObj.data = info.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rspObj;
    }

    /**
     * Converts an already decoded suggestion list instead of JSON; code and msg are not set.
     */
    public ApiResponse<Tag2[]> toSuggestResponse(RearchSupportList response) {
        ApiResponse<Tag2[]> ret = new ApiResponse<>();
        ret.data = toTags(response.getSuggestion());

        return ret;
    }

    /**
     * Maps the suggestion type to kind numbers: author 1, book 2, word 3; any other type leaves
     * kind at its default.
     */
    private Tag2[] toTags(List<RearchSupport> suggestion) {
        int size = suggestion.size();
        LinkedList<Tag2> tags = new LinkedList<>();
        for (int i = 0; i < size; ++i) {
            Tag2 tag = new Tag2();
            tag.name = suggestion.get(i).getValue();
            if (suggestion.get(i).getType().equals("author")) {
                tag.kind = 1;
            } else if (suggestion.get(i).getType().equals("book")) {
                tag.kind = 2;
            } else if (suggestion.get(i).getType().equals("word")) {
                tag.kind = 3;
            }
            tags.add(tag);
        }

        return tags.toArray(new Tag2[0]);
    }

    /**
     * Decodes the activity section (type 1). page and its four fields are required. Any JSON error
     * gives null, as does a totalRecord of 0 or an empty item list.
     */
    private ResultSection<ActivityItem[]> parseActivityList(JSONObject object) {
        try {
            ResultSection<ActivityItem[]> section = new ResultSection<>();
            JSONObject pageObj;
            section.type = 1;
            section.order = object.optInt(orderKey);
            pageObj = object.getJSONObject(pageKey);
            section.currentPage = pageObj.getInt(currentPageKey);
            section.totalPage = pageObj.getInt(totalPageKey);
            section.totalRecord = pageObj.getInt(totalRecordKey);
            section.pageSize = pageObj.getInt(pageSizeKey);
            JSONArray datasList = object.getJSONArray(datasKey);
            LinkedList<ActivityItem> list = new LinkedList<>();
            for (int i = 0; i < datasList.length(); ++i) {
                JSONObject obj = datasList.getJSONObject(i);
                ActivityItem activity = new ActivityItem();
                activity.name = obj.getString("actName");
                activity.time = obj.getLong("actTime");
                // Only an actStatus of 1 counts as active; a missing or any other value is
                // inactive.
                activity.active = obj.optInt("actStatus") == 1;
                activity.url = obj.getString("actUrl");
                activity.fullUrl = obj.optString("fullUrl");
                list.add(activity);
            }
            section.data = list.toArray(new ActivityItem[0]);
            if (section.totalRecord == 0 || section.data.length == 0) return null;
            return section;
        } catch (JSONException ignore) {
            return null;
        }
    }

    /**
     * Decodes the book-list section (type 2) under the same rules as parseActivityList: paging is
     * required, and a JSON error, a totalRecord of 0 or an empty item list gives null.
     */
    private ResultSection<BookListItem[]> parseBookList(JSONObject object) {
        ResultSection<BookListItem[]> section;
        JSONArray tags;
        section = new ResultSection<>();
        try {
            section.type = 2;
            JSONObject pageObj = null;
            section.order = object.optInt(orderKey);
            pageObj = object.getJSONObject(pageKey);
            section.currentPage = pageObj.getInt(currentPageKey);
            section.totalPage = pageObj.getInt(totalPageKey);
            section.totalRecord = pageObj.getInt(totalRecordKey);
            section.pageSize = pageObj.getInt(pageSizeKey);
            JSONArray datasList = object.getJSONArray(datasKey);
            LinkedList<BookListItem> list = new LinkedList<>();
            for (int i = 0; i < datasList.length(); ++i) {
                JSONObject obj = datasList.getJSONObject(i);
                BookListItem tag = new BookListItem();
                tag.name = obj.getString("name");
                tag.id = obj.getString("id");
                tag.fullUrl = obj.optString("fullUrl");
                tag.favNum = obj.optInt("fav_num");
                tag.like = obj.optInt("like");
                tags = obj.optJSONArray("tags");
                // Appends each tag string plus 、 to tag.tags, then cuts the final separator.
                // Example: ["a","b"] appends "a、b、", and the trailing 、 is then removed.
                if (tags != null && tags.length() > 0) {
                    for (int j = 0; j < tags.length(); j++) {
                        tag.tags += (tags.optString(j) + "、");
                    }
                    tag.tags = tag.tags.substring(0, tag.tags.length() - 1);
                }
                list.add(tag);
            }
            section.data = list.toArray(new BookListItem[0]);
        } catch (JSONException err) {
            return null;
        }
        if (section.totalRecord == 0 || section.data.length == 0) return null;
        return section;
    }

    /**
     * Item parser for data_type 1; all five fields are required and throw when missing.
     */
    private Circle parseCircle(JSONObject obj) throws JSONException {
        Circle circle = new Circle();
        circle.authorName = obj.getString("authorName");
        circle.circleId = obj.getString("circleId");
        circle.iconUrl = obj.getString("iconUrl");
        circle.synopsis = obj.getString("synopsis");
        circle.id = obj.getInt("id");
        return circle;
    }
}
