/*
 * Fetches one page of books for either a section id or a tag name, signs the request, and reports
 * results to a BookListRequestCallback on the UI thread. load builds the URL and a matching
 * parameter map for the chosen keyName, adds a timestamp and an optional track, and hashes the
 * sorted parameters into the X-ZY-Sign header. It then sends the request through HttpChannel. The
 * listener parses the body with parseBooks and passes it to notifyList, or sends failures to
 * notifyResult; page 1 replaces the list, while later pages append to it. requesting allows at
 * most one request in flight, and release nulls the callback so late results are dropped.
 */
package app.bookdetail;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.TagsBean;

import com.torbedor.net.HttpChannel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bookdetail.view.BookListRequestCallback;
import app.bookstore.PageInfoBundler;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtils;

/**
 * 区块 / 标签 书籍列表的分页请求：接口组装 + 结果回调。
 */
public class BookListRequest {

    /**
     * Sent as size or page_size; parseBooks finds the last page from page_count, not from this
     * size.
     */
    public static final int PAGE_SIZE = 10;

    /** 请求类型：区块或标签 */
    public String         keyName;
    /** 区块 id 或标签名 */
    public String         value;
    /** 区块书籍类型 */
    public String         sectionType;
    /**
     * True from the compareAndSet in load until the listener clears it, on either handled event
     * type.
     */
    public AtomicBoolean  requesting   = new AtomicBoolean(false);
    public BookListRequestCallback callback;

    public BookListRequest(BookListRequestCallback callback, String value, String key, String type) {
        this.callback = callback;
        this.value = value;
        this.keyName = key;
        this.sectionType = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void release() {
        callback = null;
    }

    public void load(int page) {
        load(page, null);
    }

    public void load(int page, String log) {
        // A quick check made before showLoading, so a page-1 call during an active request does
        // not show the loading state; the compareAndSet below is the guard that stops two racing
        // callers.
        if (requesting.get()) {
            return;
        }
        if (page == 1) {
            callback.showLoading();
        }
        if (!requesting.compareAndSet(false, true)) {
            return;
        }

        // If keyName matches neither key, url stays empty and params hold only the timestamp and
        // the track.
        String url = "";
        Map<String, String> params = new HashMap<>();

        if (keyName.equals(MoreListFragment.KEY_SECTION_ID)) {
            // 区块
            url = "https://api.bookstore.example/store/section/books?section_id=" + value + "&type=" + sectionType + "&page=" + page + "&size=" + PAGE_SIZE;
            // The map mirrors the query string and feeds only the signature; the section type is
            // normalized here but inserted raw into the URL.
            params.put("section_id", value);
            params.put("type", StringUtils.normalize(sectionType));
            params.put("page", String.valueOf(page));
            params.put("size", String.valueOf(PAGE_SIZE));
        } else if (keyName.equals(MoreListFragment.KEY_KEYWORD)) {
            // 标签
            String query;
            // The tag is URL-encoded for the query string but stored unencoded in params, so the
            // signature covers the raw tag; if encoding throws, the raw value goes into the URL as
            // well.
            try {
                query = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                query = value;
            }
            url = "https://api.bookstore.example/store/book/tag/all?tag_name=" + query + "&current_page=" + page + "&page_size=" + PAGE_SIZE;
            params.put("tag_name", value);
            params.put("current_page", String.valueOf(page));
            params.put("page_size", String.valueOf(PAGE_SIZE));
        }

        // The same timestamp string goes into both the signed params and the X-ZY-Timestamp
        // header, so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(log)) {
            // The log is encoded for the URL but signed in its raw form under the key track.
            url = PageInfoBundler.appendTrack(url, URLEncoder.encode(log));
            params.put("track", log);
        }

        // Signing happens after every parameter is in the map; a parameter added later would fall
        // outside the hash.
        String sortedParamStr = Util.getSortedParamStr(params);
        String sign = Security.hash(sortedParamStr);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", URL.buildUserQuery());
        headers.put("X-ZY-Timestamp", timestamp);

        new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel response, int type, Object obj) {
                // Event type 0 is handled as a failure: page 1 clears the list and shows the error
                // screen, and later pages report a load failure to the callback.
                if (type == 0) {
                    if (page == 1) {
                        notifyResult(true);
                    } else {
                        notifyResult(false);
                    }
                    requesting.set(false);
                } else if (type == 5) {
                    // Cleared before parsing, so a parse exception cannot leave requesting stuck
                    // at true.
                    requesting.set(false);
                    final List list;
                    TagsBean tags;
                    try {
                        String data = (String) obj;
                        list = parseBooks(data, page);
                        // The body is parsed a second time to read tag_info; when it is absent,
                        // tags stays null and page 1 gets a null tag list.
                        JSONObject jBody = new JSONObject(data).getJSONObject("body");
                        JSONObject jTagInfo = jBody.optJSONObject("tag_info");
                        tags = null;
                        if (jTagInfo != null) {
                            tags = new TagsBean();
                            tags.buildFrom(jTagInfo.getJSONArray("tag_list"));
                        }
                    } catch (Exception e) {
                        // Any parse failure is reported as an error with hasError true, which
                        // clears the list whatever the page number.
                        notifyResult(true);
                        return;
                    }
                    if (page == 1) {
                        notifyList(true, list, tags != null ? tags.getTagList() : (List)null);
                    } else {
                        notifyList(false, list, null);
                    }
                }
            }
        }).send(url, headers);
    }

    /**
     * 解析书籍列表，到达最后一页时通知没有更多。
     */
    private List<BookItemBean> parseBooks(String data, int page) throws Exception {
        List<BookItemBean> books = new ArrayList<>();
        if (data == null) {
            return books;
        }

        JSONObject jBody = new JSONObject(data).optJSONObject("body");
        if (jBody == null) {
            return books;
        }

        JSONArray data1 = jBody.getJSONArray("data");
        JSONObject jPage = jBody.optJSONObject("page");
        // page_count marks the last page. With a page_count of 3, loading page 3 sets hasMore to
        // false. A missing page object leaves hasMore untouched, while a missing page_count reads
        // as 0, so any page ends the list.
        if (jPage != null && page >= jPage.optInt("page_count")) {
            callback.setHasMore(false);
        }

        // One body-level popular_count_show value is copied onto every parsed book; entries for
        // which BookItemBean.parse returns null are skipped.
        int popularCountShow = jBody.optInt("popular_count_show");
        for (int i = 0; i < data1.length(); i++) {
            JSONObject jBook = data1.getJSONObject(i);
            BookItemBean book = BookItemBean.parse(jBook);
            if (book != null) {
                book.setShowPopularCount(popularCountShow);
                books.add(book);
            }
        }
        return books;
    }

    private void notifyResult(final boolean hasError) {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A released request, whose callback is null, drops the result silently.
                if (callback == null) {
                    return;
                }

                if (hasError) {
                    callback.clearBooks();
                    callback.showError();
                } else {
                    callback.onLoadFailed(true);
                }
            }
        });
    }

    /**
     * first chooses between replacing and appending; tags are passed only with the first page.
     */
    private void notifyList(final boolean first, final List<BookItemBean> books, final List<String> tags) {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }

                if (first) {
                    callback.clearBooks();
                    callback.showBooks(books, tags);
                } else {
                    callback.appendBooks(books);
                }
            }
        });
    }

}
