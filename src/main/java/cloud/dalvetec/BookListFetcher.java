/*
 * Fetches one page of the user's cloud book list. doWork issues a GET to key with
 * PageFetchListener, which hands successful bytes to parseBookList. That method decodes the bytes,
 * reads "res", turns each bookList entry into a BookInfo2, and sorts the list with CloudSyncUtils'
 * time comparator. It then reports page, list, totalPages and total through onBookList. An empty
 * body or any parse failure goes to onBookListError instead.
 */
package cloud.dalvetec;

import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;

import cloudmodel.BookInfo2;
import cloudmodel.BookListCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍列表拉取器：从云端分页获取书籍列表，解析JSON并回调。
 */
class BookListFetcher extends BaseTask {

    /**
     * The callback can be replaced through setCallback until the reply arrives. A null callback
     * silently discards the result.
     */
    BookListCallback callback2;
    /**
     * Returned unchanged in onBookList. doWork requests key as given.
     */
    private int page;
    private int totalPages;

    public BookListFetcher(BookListCallback callback, int page, String url, String rgt, String user) {
        super(null, url, rgt, user);
        this.page = page;
        this.callback2 = callback;
    }

    public void setCallback(BookListCallback callback) {
        this.callback2 = callback;
    }

    /**
     * 发起拉取请求，请求url，返回byte[]数据。
     */
    @Override
    protected void doWork() {
        // The listener is set before the request so that the response reaches parseBookList.
        netRequest.setListener(new PageFetchListener(this));
        netRequest.getBytes2(key);
    }

    /**
     * PageFetchListener回调入口：响应数据返回，校验活动状态后解析。
     * 解析JSON响应 → parseBookInfo → BookListCallback.onBookList。
     */
    void parseBookList(byte[] result) {
        // A response that arrives after the task is inactive produces no callback at all.
        if (!isActive()) {
            return;
        }
        ArrayList<BookInfo2> bookList = new ArrayList<BookInfo2>();
        if (result != null && result.length > 0) {
            try {
                byte[] bytes_data = ByteCodec.decode(result);
                String jstring = new String(bytes_data, "UTF-8");
                LOG.I("Cloud", jstring);
                JSONObject resourceJson = new JSONObject(jstring);
                // A missing "res" object, or missing totalPages, total or bookList fields, throws.
                // The exception is caught, and the error callback is used.
                resourceJson = resourceJson.optJSONObject("res");
                totalPages = resourceJson.getInt("totalPages");
                int total = resourceJson.getInt("total");
                JSONArray jsonArray = resourceJson.getJSONArray("bookList");
                int n = jsonArray == null ? 0 : jsonArray.length();
                LOG.I("LOG", "size:" + n);
                if (n > 0) {
                    for (int i = 0; i < n; i++) {
                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        // Entries that parseBookInfo cannot turn into a book come back null and
                        // are left out.
                        BookInfo2 f = CloudSyncUtils.parseBookInfo(jsonO);
                        if (f != null)
                            bookList.add(f);
                    }
                    // Sorting is skipped for zero or one book.
                    if (bookList.size() > 1)
                        Collections.sort(bookList, CloudSyncUtils.bookTimeComparator());
                }
                if (callback2 != null) {
                    callback2.onBookList(page, bookList, totalPages, total);
                }
                // Returning here keeps a successful parse from also reaching the error callback
                // below.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback2 != null) {
            callback2.onBookListError("云端书籍列表获取失败");
        }
    }
}
