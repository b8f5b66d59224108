/*
 * Serves as the single shared entry point for book-list requests. Each request method checks its
 * input, builds a URL or form through BookListApi and hands a listener object to HttpRequest2 or
 * HttpCacheManager; that listener later parses the reply and calls the matching callback interface
 * declared below. When an input check fails, the method returns at once and no callback is called.
 * The same instance also keeps a search history of at most 30 keys in memory, read from a private
 * file when it is created and written back as a JSON array after each change.
 */
package app.booklist;

import android.content.res.Resources;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.HttpCacheManager;
import com.torbedor.iReader.online.ui.booklist.BookListInfo;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booklist.model.BookListSummary;
import app.booklist.model.FilterOption;
import app.filebrowser.FileUtils;
import app.http.HttpRequest2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;

public class BookListRepository {

    private static BookListRepository instance;

    /**
     * Localized network error text, read once in the constructor; the listeners pass it with code
     * 0 when a request fails or returns no body.
     */
    final String netErrorTip;

    Object lock = new Object();

    private BookListRepository() {
        Resources res = APP.getAppContext().getResources();
        netErrorTip = res.getString(R.string.tip_net_error);
    }

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two threads that both saw null from building two repositories.
     */
    public static BookListRepository getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (BookListRepository.class) {
            if (instance == null) {
                instance = new BookListRepository();
            }
        }
        return instance;
    }

    public void createBookList(int kind,
                               String title,
                               String description,
                               String[] books,
                               CreateCallback callback) {

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (callback == null) {
            return;
        }
        String url = BookListApi.getAddBookListUrl();
        Map<String, String> params = BookListApi.buildAddBookListParams(kind, title, description,
                books);

        // CreateBookListListener reports either the new list id or the error through callback.
        HttpRequest2 request = new HttpRequest2(new CreateBookListListener(this, callback));
        request.postForm(url, params);
    }

    public void queryTagBookLists(String key, int order, int page, int count,
                                  TagBookListsCallback callback) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callback == null) {
            return;
        }

        String url = BookListApi.searchBookListsUrl(key, page, count, order);

        // The key and page are handed to the loader rather than read from the reply, so the
        // callback can match each reply to the query and page that asked for it.
        HttpCacheManager.getInstance().request(URL.appendUserParams(url),
                PATH.getCacheDir(), false, true, DataType.Strings, new BookListsLoader(this, callback, key, page));
    }

    public void queryBookLists(String key, int order, int page, int count,
                               BookListSummariesCallback callback) {

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callback == null) {
            return;
        }

        String url = BookListApi.searchBooksUrl(key, page, count, order);

        // Follows the same flow as queryTagBookLists, but BookListSummariesLoader parses the reply
        // as book-list summaries.
        HttpCacheManager.getInstance().request(URL.appendUserParams(url),
                PATH.getCacheDir(), false, true, DataType.Strings,
                new BookListSummariesLoader(this, callback, key, page));
    }

    /**
     * A null or empty books array returns without sending a request or calling the callback.
     */
    public void deleteBookLists(int id, String[] books, DeleteCallback callback) {
        if (books == null || books.length == 0) {
            return;
        }

        String url = BookListApi.getAddBooksUrl();
        Map<String, String> params = BookListApi.buildAddBooksParams(id, books);

        HttpRequest2 request = new HttpRequest2(new DeleteBookListsListener(this, callback));
        request.postForm(url, params);
    }

    public void loadSearchHints(String key, SearchHintsCallback callback) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callback == null) {
            return;
        }

        // Hints go through the same cache manager as the searches, and SearchHintsLoader returns
        // the key together with the parsed options.
        String url = BookListApi.getSuggestionUrl(key);

        HttpCacheManager.getInstance().request(URL.appendUserParams(url),
                PATH.getCacheDir(), false, true, DataType.Strings, new SearchHintsLoader(this, callback, key));
    }

    /**
     * The type picks the URL, page and count go into the form, and BookListPageListener delivers
     * the parsed page or the error to callback.
     */
    public void fetchBookListPage(int type, int page, int count, BookListsCallback callback) {
        String url = BookListApi.getBookListUrl(type);
        Map<String, String> params = BookListApi.buildPageParams(page, count);
        HttpRequest2 request = new HttpRequest2(new BookListPageListener(this, callback));
        request.postForm(url, params);
    }

    //region 查询历史
    private static final int MAX_HISTORY_SIZE = 30;

    /**
     * Filled during construction, because field initializers run before the constructor body, so
     * the file is read on the first getInstance call.
     */
    private LinkedList<String> history = loadSearchHistory();

    /**
     * 读取历史
     *
     * @return 历史记录
     */
    public LinkedList<String> getSearchHistory() {
        // Returns the live list, not a copy, so a caller's changes are written to the file at the
        // next save.
        return history;
    }

    /**
     * 删除历史中的一项
     *
     * @param index history index
     */
    public void removeSearchHistory(int index) {
        // An index outside 0 to size-1 makes LinkedList throw IndexOutOfBoundsException before
        // anything is saved.
        history.remove(index);
        saveSearchHistory(history);
    }

    /**
     * 清空查询历史
     */
    public void clearSearchHistory() {
        history.clear();
        saveSearchHistory(history);
    }

    /**
     * 添加查询记录
     *
     * @param key key
     */
    public void addSearchHistory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        //去除重复的记录和空的记录
        for (int i = history.size() - 1; i >= 0; i--) {
            // The loop runs backwards so that removing an entry never shifts an index still to be
            // visited; null entries are dropped as well.
            String h = history.get(i);
            if (h == null || h.equals(key)) {
                history.remove(i);
            }
        }

        // Example: history [a, b, c] with key b becomes [a, c] and then [b, a, c]; at 30 entries,
        // a new key pushes the oldest one off the end.
        history.addFirst(key);

        if (history.size() > MAX_HISTORY_SIZE) {
            history.removeLast();
        }

        saveSearchHistory(history);
    }

    /**
     * Rewrites the whole list each time as one JSON array of strings, newest first.
     */
    private void saveSearchHistory(LinkedList<String> history) {
        JSONArray array = new JSONArray();
        for (String h : history) {
            array.put(h);
        }
        saveHistoryJson(array.toString());
    }

    private void saveHistoryJson(String content) {
        new Thread(new SearchHistorySaver(this, content)).run();
    }

    private LinkedList<String> loadSearchHistory() {
        LinkedList<String> history = new LinkedList<>();

        // The file name is fixed under the private temp directory, and a missing file gives an
        // empty history.
        String file = PATH.getPrivateTmpDir() + "booklist_search_history";

        InputStream in = null;
        ByteArrayOutputStream dataStream = null;

        try {

            if (FileUtils.isFilePath(file) == false) {
                return history;
            }

            in = new BufferedInputStream(new FileInputStream(new File(file)));

            dataStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[4096];
            int count;

            while ((count = in.read(buffer, 0, buffer.length)) > -1) {
                dataStream.write(buffer, 0, count);
            }
            String content = new String(dataStream.toByteArray(), "UTF-8");
            dataStream.close();

            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                // Only the first 30 entries are kept, even if the file holds more.
                if (i >= MAX_HISTORY_SIZE) {
                    break;
                }

                String h = array.getString(i);
                history.add(h);
            }
        } catch (Exception e) {
            // 读取失败时返回已读到的记录
        } finally {
            Util.close(in);
            Util.close(dataStream);
        }
        return history;
    }

    /**
     * 返回包含 key 的历史记录，按匹配位置从前到后排序
     */
    public String[] searchHistory(String key) {
        // Sorts by insertion on match position: min holds the start index of each matched entry
        // and runs parallel to matched.
        LinkedList<String> matched = new LinkedList<>();

        LinkedList<Integer> min = new LinkedList<>();
        for (String h : history) {

            int start = h.indexOf(key);
            if (start == -1) {
                continue;
            }

            int index = 0;
            // Stops at the first start that is greater, so equal starts keep their history order;
            // key "key" over [abc key, key, xkey] gives starts 4, 0, 1 and results [key, xkey, abc
            // key].
            for (Integer s : min) {
                if (s > start) {
                    break;
                }
                index++;
            }

            min.add(index, start);
            matched.add(index, h);
        }

        String[] results = new String[matched.size()];
        results = matched.toArray(results);

        return results;
    }


    //endregion


    public interface CreateCallback {
        void onSuccess(int id);

        void onError(int code, String msg);
    }

    public interface TagBookListsCallback {
        /**
         * q and page echo the arguments of the query that produced this result.
         */
        void onSuccess(String q, int page, PagedResult<BookListInfo[]> result);

        void onError(String q, int page);
    }

    public interface BookListSummariesCallback {
        void onSuccess(String q, int page, PagedResult<BookListSummary[]> result);

        void onError(String q, int page);
    }

    public interface DeleteCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public interface SearchHintsCallback {
        void onSuccess(String key, FilterOption[] options);

        void onError(int code, String msg);
    }

    public interface BookListsCallback {
        void onSuccess(PagedResult<BookListInfo[]> res);

        void onError(int code, String msg);
    }
}
