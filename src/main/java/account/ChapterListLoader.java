/*
 * Loads a paged chapter list for one book and row key and passes each page to a
 * ChapterListCallback. An AtomicBoolean lets only one request run at a time, and the page counter
 * advances after each delivered page. Code 5 bodies are parsed into ChapterItem lists. Code 0, a
 * non-zero body code or a parse error calls onLoadFailed with whether page 1 failed.
 */
package account;

import asset.net.ChapterListCallback;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import models.ChapterItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单章列表，分页数据加载
 */

public class ChapterListLoader {
    public ChapterListCallback listener;
    /**
     * Both go into the query string exactly as given.
     */
    public String bookId, rowKey;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public int page = 1;
    /**
     * Items per page; a change takes effect on the next load.
     */
    public int pageSize = 10;

    public ChapterListLoader(ChapterListCallback listener, String bookId, String rowKey) {
        this.listener = listener;
        this.bookId = bookId;
        this.rowKey = rowKey;
    }

    public void load() {
        if (loading.compareAndSet(false, true)) {
            String url = "https://api.books.example/account/single_chapter/list?book_id=" + bookId
                    + "&row_key=" + rowKey
                    + "&current_page=" + page
                    + "&page_size=" + pageSize;
            RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean success, int code, Object arg) {
                    switch (code) {
                        case 0:
                            if (listener != null) {
                                listener.onLoadFailed(page == 1);
                            }
                            loading.set(false);
                            break;
                        case 5:
                            parseResponse((String) arg);
                            loading.set(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * hasMore is current_page < page_count, so 1 of 1 gives false. A missing body or page object
     * throws and ends in onLoadFailed.
     */
    private void parseResponse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            int errno = root.optInt("code");

            if (errno == 0) {
                JSONObject obj = root.optJSONObject("body");

                JSONObject pg = obj.optJSONObject("page");
                int pageCount = pg.optInt("page_count");
                int currPage = pg.optInt("current_page");

                JSONArray list = obj.optJSONArray("data");
                List<ChapterItem> items = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        items.add(ChapterItem.parse(list.getJSONObject(i)));
                    }
                }

                if (listener != null) {
                    listener.onLoaded(items, currPage < pageCount);
                    // Not advanced when detached, so the same page is asked for again.
                    page = page + 1;
                }
                return;
            }
        } catch (Exception ignored) {
        }

        if (listener != null) {
            listener.onLoadFailed(page == 1);
        }
    }

    public void detach() {
        listener = null;
    }
}
