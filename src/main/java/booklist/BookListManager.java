/*
 * Serves the book-list screens through one process-wide instance. It sends the create, delete and
 * book-list detail requests through HttpChannel, and it fetches book info, chapters and book
 * detail through the shared CacheLoader. Each network method builds its URL and parameters with
 * BookListProtocol, parses the reply there and answers through one of the nested callback
 * interfaces. In the HttpChannel requests, state 0 and a null body both become code 0 with the
 * network-error tip. The search history is read from a JSON file when the instance is built, and
 * each add, remove or clear rewrites that file whole, newest term first.
 */
package booklist;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import bookitem.BookDetailItem;
import bookitem.BookInfoItem;
import com.torbedor.net.HttpChannel;
import listitem.BookListItem;
import loader.CacheLoader;
import com.torbedor.iReader.httpCache.DataType;
import loader.LoadListener;

import org.json.JSONArray;

import utils.FileUtil;

public class BookListManager {

    /**
     * Cap on stored search terms: loadHistory reads at most this many from the file, and
     * addHistory drops the oldest term once the list grows past it.
     */
    public static final int MAX_HISTORY = 30;
    /**
     * Resolved once when the instance is built, so the application context must already be
     * available; the network-failure paths pass this text with code 0.
     */
    public final String netErrorTip = APP.getAppContext().getResources().getString(R.string.tip_net_error);
    /**
     * Held while writeHistoryFile writes and closes the file, so two writes to the history file do
     * not interleave; loadHistory does not take it.
     */
    public final Object historyLock = new Object();
    /**
     * Filled from the history file by the field initializer, before any method can run; index 0 is
     * the newest term. getSearchHistory hands out this same list, so changes made through it reach
     * the file only on the next add, remove or clear.
     */
    public LinkedList<String> searchHistory = loadHistory();
    public static BookListManager instance;

    /**
     * Creates the instance lazily. The check outside the lock skips synchronization once the
     * instance exists, and the check inside stops two first callers from both constructing it.
     */
    public static BookListManager getInstance() {
        if (instance != null)
            return instance;
        synchronized (BookListManager.class) {
            if (instance == null) {
                instance = new BookListManager();
            }
        }
        return instance;
    }

    /**
     * An empty name or a null callback returns without any request or callback. On success the
     * callback receives the integer data parsed from the reply.
     */
    public void createBookList(int type, String name, String desc, String[] bookIds, final CreateBookListCallback callback) {
        if (TextUtils.isEmpty(name) || callback == null)
            return;
        String url = BookListProtocol.getCreateUrl();
        Map<String, String> params = BookListProtocol.getCreateParams(type, name, desc, bookIds);
        HttpChannel http = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int state, Object object) {
                // 0 is a network failure, 5 carries the response body
                switch (state) {
                    // States other than 0 and 5 leave the switch without any callback.
                    case 0: {
                        callback.onError(0, netErrorTip);
                        break;
                    }
                    case 5: {
                        if (object == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        // A parsed code of 0 means success; any other code goes to onError with
                        // the server's message.
                        Result<Integer> response = new BookListProtocol().parseResult((String) object);
                        if (response.code != 0) {
                            // This one code gets the localized create-error string in place of the
                            // server's message.
                            if (response.code == 31203) {
                                response.msg = APP.getResources().getString(R.string.book_list__create_book_list__error);
                            }
                            callback.onError(response.code, response.msg);
                        } else {
                            callback.onSuccess(response.data);
                        }
                        break;
                    }
                }
            }
        });

        http.send(url, params);
    }

    public LinkedList<String> getSearchHistory() {
        return searchHistory;
    }

    //过滤搜索词并按照匹配度排序
    public String[] filterHistory(String keyword) {
        // The two lists stay parallel: indexLL holds the match position of the entry at the same
        // place in strings, kept in ascending order.
        LinkedList<String> strings = new LinkedList<>();
        LinkedList<Integer> indexLL = new LinkedList<>();
        // Example with keyword "ab" over history ["abc", "xab", "ab"]: "abc" matches at 0 and
        // takes slot 0, "xab" matches at 1 and goes after it, and "ab" matches at 0 and goes to
        // slot 1, after the earlier match at 0, giving ["abc", "ab", "xab"].
        for (String history : searchHistory) {
            // An empty keyword matches every entry at position 0, so the whole history comes back
            // in order; keyword must not be null, because indexOf throws on null.
            int i = history.indexOf(keyword);
            if (i != -1) {
                int index = 0;
                for (Integer integer : indexLL) {
                    // Using <= puts a new entry after every entry with the same or an earlier
                    // position, so ties keep history order, newest first.
                    if (integer <= i)
                        index++;
                    else
                        break;
                }
                indexLL.add(index, i);
                strings.add(index, history);
            }
        }

        return strings.toArray(new String[0]);
    }

    /**
     * Fetches one page of book info through CacheLoader; an empty id or a null callback returns
     * silently. Both callback paths echo bookId and type, so the caller can match each reply to
     * its request.
     */
    public void loadBookInfo(final String bookId, int sort, final int type, int page, final BookInfoCallback callback) {
        if (TextUtils.isEmpty(bookId) || callback == null)
            return;
        String url = BookListProtocol.getBookInfoUrl(bookId, type, page, sort);
        CacheLoader.getInstance().load(URL.buildUrl(url), PATH.getCacheDir(), false, true,
                DataType.Strings, new LoadListener() {
                    @Override
                    public void onLoaded(String url, String dir, DataType dataType, Object bodyStr, LoadListener.Task cb) {
                        // Any result that is not a string body counts as a failed load.
                        if (dataType != DataType.Strings) {
                            callback.onError(bookId, type);
                        } else {
                            PageResult<BookInfoItem[]> read = new BookListProtocol().parseBookInfo(bodyStr);
                            // A null parse, a nonzero code and missing data all end in the same
                            // onError, which carries no code or message.
                            if (read != null && read.code == 0 && read.data != null) {
                                callback.onSuccess(bookId, type, read);
                            } else {
                                callback.onError(bookId, type);
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty list when the file does not exist; otherwise it returns the first
     * MAX_HISTORY strings of the stored JSON array.
     */
    private LinkedList<String> loadHistory() {
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        LinkedList<String> strings = new LinkedList<>();
        String cachePath = PATH.getBookListDir() + "booklist_search_history";
        try {
            if (!FileUtil.exists(cachePath)) {
                return strings;
            }
            bis = new BufferedInputStream(new FileInputStream(new File(cachePath)));
            bos = new ByteArrayOutputStream();
            // Copies the file 4096 bytes at a time into memory and decodes it as UTF-8 in one
            // piece, so multi-byte characters split across reads stay intact.
            byte[] buffer = new byte[4096];
            int readlen = -1;
            // 从文件读入
            while ((readlen = bis.read(buffer, 0, buffer.length)) > -1) {
                bos.write(buffer, 0, readlen);
            }

            String result = new String(bos.toByteArray(), "UTF-8");
            bos.close();
            JSONArray array = new JSONArray(result);
            // A file holding 40 terms yields only the first 30, which are the newest because
            // saveHistory writes newest first.
            for (int i = 0; i < array.length() && i < MAX_HISTORY; i++) {
                String s = array.getString(i);
                strings.add(s);
            }
        } catch (Exception e) {
            // an unreadable history file leaves what was read so far
        } finally {
            // Both streams are closed on every exit, including the exit after an exception.
            Util.close(bis);
            Util.close(bos);
        }
        return strings;
    }

    /**
     * Replaces the whole file with json, creating the file first if it is missing; failures are
     * only printed.
     */
    private void writeHistoryFile(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cachePath = PATH.getBookListDir() + "booklist_search_history";
                File file = new File(cachePath);
                synchronized (historyLock) {
                    FileOutputStream fos = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening without append truncates the file, so it holds only the latest
                        // snapshot.
                        fos = new FileOutputStream(file);
                        fos.write(json.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).run();
    }

    /**
     * Same flow as loadBookInfo, but with the chapters URL, the chapters parser and a
     * ChapterCallback.
     */
    public void loadChapters(final String bookId, int sort, final int type, int page, final ChapterCallback callback) {
        if (TextUtils.isEmpty(bookId) || callback == null)
            return;

        String url = BookListProtocol.getChaptersUrl(bookId, type, page, sort);
        CacheLoader.getInstance().load(URL.buildUrl(url), PATH.getCacheDir(), false, true,
                DataType.Strings, new LoadListener() {
                    @Override
                    public void onLoaded(String url, String dir, DataType dataType, Object bodyStr, LoadListener.Task cb) {
                        if (dataType != DataType.Strings) {
                            callback.onError(bookId, type);
                        } else {
                            PageResult<BookListItem[]> read = new BookListProtocol().parseChapters(bodyStr);
                            if (read != null && read.code == 0 && read.data != null) {
                                callback.onSuccess(bookId, type, read);
                            } else {
                                callback.onError(bookId, type);
                            }
                        }
                    }
                });

    }

    public void deleteBookLists(int type, String[] bookListIds, final DeleteCallback callback) {
        // A null or empty id array returns before any request, and no callback is made.
        if (bookListIds == null || bookListIds.length == 0)
            return;
        String url = BookListProtocol.getDeleteUrl();
        Map<String, String> params = BookListProtocol.getDeleteParams(type, bookListIds);
        HttpChannel http = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int state, Object object) {
                switch (state) {
                    case 0: {
                        callback.onError(0, netErrorTip);
                        break;
                    }
                    case 5: {
                        if (object == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        // Only the code and the message are read, so the reply is held as a
                        // BaseResult.
                        BaseResult response = new BookListProtocol().parseResult((String) object);
                        if (response.code != 0) {
                            callback.onError(response.code, response.msg);
                        } else {
                            callback.onSuccess();
                        }
                        break;
                    }
                }
            }
        });

        http.send(url, params);
    }

    /**
     * A load that is not a string body is reported as code 0 with the network-error tip; a nonzero
     * parsed code is reported with that code and its message.
     */
    public void loadBookDetail(final String bookId, final BookDetailCallback callback) {
        if (TextUtils.isEmpty(bookId) || callback == null)
            return;
        String url = BookListProtocol.getBookDetailUrl(bookId);
        CacheLoader.getInstance().load(URL.buildUrl(url), PATH.getCacheDir(), false, true,
                DataType.Strings, new LoadListener() {
                    @Override
                    public void onLoaded(String url, String dir, DataType dataType, Object bodyStr, LoadListener.Task cb) {
                        if (dataType != DataType.Strings) {
                            callback.onError(0, netErrorTip);
                        } else {
                            Result<BookDetailItem[]> response = new BookListProtocol().parseBookDetail(bodyStr);
                            if (response.code != 0) {
                                callback.onError(response.code, response.msg);
                            } else {
                                callback.onSuccess(bookId, response.data);
                            }
                        }
                    }
                });
    }

    /**
     * Sends page and type as parameters for the given list id; no input is checked here, so
     * callback must be non-null by the time a reply arrives.
     */
    public void loadBookListDetail(int bookListId, int page, int type, final BookListCallback callback) {
        String url = BookListProtocol.getBookListDetailUrl(bookListId);
        Map<String, String> params = BookListProtocol.getBookListDetailParams(page, type);
        HttpChannel http = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int state, Object object) {
                switch (state) {
                    case 0: {
                        callback.onError(0, netErrorTip);
                        break;
                    }
                    case 5: {
                        if (object == null) {
                            callback.onError(0, netErrorTip);
                            return;
                        }
                        PageResult<BookListItem[]> response = new BookListProtocol().parseBookListDetail((String) object);
                        if (response.code != 0) {
                            callback.onError(response.code, response.msg);
                        } else {
                            // The whole PageResult is passed on, so the caller gets the paging and
                            // sort fields along with the items.
                            callback.onSuccess(response);
                        }
                        break;
                    }
                }
            }
        });

        http.send(url, params);
    }

    /**
     * Removes by position, where 0 is the newest term, then rewrites the file; an index outside
     * the list makes LinkedList throw before anything is saved.
     */
    public void removeHistory(int index) {
        searchHistory.remove(index);
        saveHistory(searchHistory);
    }

    public void clearHistory() {
        // Saving the empty list writes an empty JSON array, so a later loadHistory returns an
        // empty list.
        searchHistory.clear();
        saveHistory(searchHistory);
    }

    /**
     * Moves keyword to the front and ignores an empty keyword. Every existing copy of keyword and
     * every null entry is removed, then keyword is added first.
     */
    public void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        // Walking from the end means removing index i never shifts the entries that are still to
        // be checked.
        for (int i = searchHistory.size() - 1; i >= 0; i--) {
            String s = searchHistory.get(i);
            if (s == null || s.equals(keyword))
                searchHistory.remove(i);
        }

        searchHistory.addFirst(keyword);

        // Example: when the list held 30 terms and none matched keyword, the size reaches 31 and
        // removeLast drops the oldest term.
        if (searchHistory.size() > MAX_HISTORY) {
            searchHistory.removeLast();
        }

        saveHistory(searchHistory);
    }

    /**
     * Writes the terms in list order, so array index 0 is the newest term, which is the order
     * loadHistory relies on when it keeps the first MAX_HISTORY.
     */
    private void saveHistory(LinkedList<String> history) {
        JSONArray jsonArray = new JSONArray();
        for (String item : history) {
            jsonArray.put(item);
        }

        writeHistoryFile(jsonArray.toString());
    }

    /**
     * Reply for loadBookInfo; an error carries only the request's bookId and type.
     */
    public interface BookInfoCallback {
        void onSuccess(String bookId, int type, PageResult<BookInfoItem[]> infoList);

        void onError(String bookId, final int type);
    }

    /**
     * Reply for loadBookListDetail, with code 0 and the network tip for transport failures.
     */
    public interface BookListCallback {
        void onSuccess(PageResult<BookListItem[]> response);

        void onError(int code, String msg);
    }

    /**
     * Reply for loadBookDetail; onError gets code 0 for a failed load, or the server's code and
     * message.
     */
    public interface BookDetailCallback {
        void onSuccess(String bookId, BookDetailItem[] meta);

        void onError(int code, String msg);
    }

    /**
     * Reply for loadChapters, shaped like BookInfoCallback.
     */
    public interface ChapterCallback {
        void onSuccess(String bookId, int type, PageResult<BookListItem[]> chapters);

        void onError(String bookId, final int type);
    }

    /**
     * Reply for createBookList; onSuccess gets the parsed integer data.
     */
    public interface CreateBookListCallback {
        void onSuccess(int bookListId);

        void onError(int code, String msg);
    }

    /**
     * Reply for deleteBookLists; onSuccess carries nothing.
     */
    public interface DeleteCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
