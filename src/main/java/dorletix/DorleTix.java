/*
 * Loads a book's chapter list one page at a time from a remote endpoint and hands each page to a
 * listener. load() builds the query from bookId, page and pageSize, and the response callback
 * either passes the body to parseResponse or reports a failure. The loading flag keeps at most one
 * request in flight. page advances only after a page is delivered, so repeated load() calls walk
 * forward through the list, and detach() stops delivery.
 */
package dorletix;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 章节列表加载器
 */
public class DorleTix {
    /**
     * Set by load() before the request and cleared only after the result is handled, so a load()
     * made while a request is pending does nothing, including one made from inside a listener
     * callback.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String bookId;
    public int page = 1;
    public int pageSize = 10;
    public chapterlist.ChapterListListener listener;

    public DorleTix(chapterlist.ChapterListListener listener, String bookId) {
        this.listener = listener;
        this.bookId = bookId;
    }

    public void load() {
        if (loading.compareAndSet(false, true)) {
            RequestUtil.onGetData(true, false, "https://api.bookshelf.example/account/chapters/list?book_id=" + bookId + "&current_page=" + page + "&page_size=" + pageSize, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean isCache, int state, Object msg) {
                    switch (state) {
                        // request failed
                        case 0:
                            if (listener != null)
                                listener.onLoadFailed(page == 1);
                            loading.set(false);
                            break;
                        // response received
                        case 5:
                            String data = (String) msg;
                            parseResponse(data);
                            loading.set(false);
                            break;
                    }
                }
            });
        }
    }

    private void parseResponse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Any other code, a missing body or page object (which fails on dereference), or
            // malformed JSON ends at the failure report below.
            if (object.optInt("code") == 0) {
                JSONObject body = object.optJSONObject("body");
                // This local shadows the page field, which is why the increment below uses
                // this.page.
                JSONObject page = body.optJSONObject("page");
                int page_count = page.optInt("page_count");
                int current_page = page.optInt("current_page");
                JSONArray array = body.optJSONArray("data");
                List<chaptermodel.ChapterItem> list = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        chaptermodel.ChapterItem item = chaptermodel.ChapterItem.parse(obj);
                        list.add(item);
                    }
                }
                if (listener != null) {
                    // More pages remain while current_page is below page_count: 3 of 5 gives true,
                    // 5 of 5 gives false, and missing fields give 0 < 0, which is false.
                    listener.onChaptersLoaded(list, current_page < page_count);
                    this.page++;
                }
                return;
            }
        } catch (Exception e) {

        }
        // Here page is the field again, so true tells the listener that the first page failed.
        if (listener != null)
            listener.onLoadFailed(page == 1);
    }

    public void detach() {
        this.listener = null;
    }
}
