/*
 * Requests one page of books for a store section or a tag, PAGE_SIZE per page, with signed
 * headers, and puts the results into a BookItemView. loadPageWithTrack builds the URL and a
 * parameter map, hashes the sorted parameters into a signature and starts an asynchronous
 * HttpRequest2. The response listener clears the loading flag. On failure it calls finishLoad; on
 * success it calls parseBooks, then deliverBooks. Page 1 replaces the list and later pages append.
 * release drops the view so late results skip view updates.
 */
package app.comment;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;

import app.bookstore.category.MoreListFragment;
import app.bookstore.util.TrackUtil;

import com.torbedor.net.OnHttpsEventListener;

import app.http.HttpRequest2;

import storeview.BookItemView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负责章节/关键词下的书籍列表分页加载与解析（含签名）。
 */
public class SectionBookLoader {

    /**
     * Used both in the URL and in the signed parameters, so the two always agree.
     */
    private static final int PAGE_SIZE = 10;

    private BookItemView view;
    /**
     * Holds a section id or a tag name, depending on type.
     */
    private String sectionId;
    private String type;
    AtomicBoolean loading = new AtomicBoolean(false);

    public SectionBookLoader(BookItemView view, String sectionId, String type) {
        this.view = view;
        this.sectionId = sectionId;
        this.type = type;
    }

    public void loadPage(final int page) {
        loadPageWithTrack(page, null);
    }

    public void loadPageWithTrack(final int page, String track) {
        // A quick exit; the compareAndSet below lets only one caller start a request.
        if (loading.get()) return;

        if (page == 1) {
            view.showNetworkError();
        }

        if (loading.compareAndSet(false, true)) {
            String url = "";
            Map<String, String> paramMap = new HashMap<>();
            // type picks the endpoint; any other value leaves url empty and signs only the
            // timestamp and track.
            if (type == MoreListFragment.SECTION_ID_KEY) {
                url = "https://api.bookapp.example/store/section/books" + "?section_id=" + sectionId + "&page=" + page + "&size=" + PAGE_SIZE;
                paramMap.put("section_id", sectionId);
                paramMap.put("page", String.valueOf(page));
                paramMap.put("size", String.valueOf(PAGE_SIZE));
            } else if (type == MoreListFragment.KEYWORD_KEY) {
                String enTag;
                try {
                    // The query string gets the encoded tag while the signature uses the raw tag;
                    // if encoding throws, the raw tag goes into both.
                    enTag = URLEncoder.encode(sectionId, "UTF-8");
                } catch (Exception e) {
                    enTag = sectionId;
                }
                url = "https://api.bookapp.example/store/book/tag" + "?tag_name=" + enTag + "&current_page=" + page + "&page_size=" + PAGE_SIZE;
                paramMap.put("tag_name", sectionId);
                paramMap.put("current_page", String.valueOf(page));
                paramMap.put("page_size", String.valueOf(PAGE_SIZE));
            }
            // The same timestamp goes into the signed parameters and the X-ZY-Timestamp header.
            final String timestamp = String.valueOf(System.currentTimeMillis());
            paramMap.put("timestamp", timestamp);
            if (!TextUtils.isEmpty(track)) {
                // Unlike SubjectInfoPresenter, the track is signed here too.
                url = TrackUtil.appendTrack(url, URLEncoder.encode(track));
                paramMap.put("track", track);
            }
            String paramString = Util.getSortedParamStr(paramMap);
            String sign = Security.hash(paramString);

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("X-ZY-Sign", sign);
            headerMap.put("X-ZY-Client", URL.buildUserQuery());
            headerMap.put("X-ZY-Timestamp", timestamp);

            new HttpRequest2(new OnHttpsEventListener() {
                @Override
                public void onHttpEvent(int type, Object obj) {
                    switch (type) {
                        case 0:
                            // A failure on page 1 hides loading and shows the network error; later
                            // pages show a retry error.
                            if (page == 1) {
                                finishLoad(true);
                            } else {
                                finishLoad(false);
                            }
                            // Cleared only after the view update.
                            loading.set(false);
                            break;
                        case 5:
                            // Cleared before parsing, so a parse failure still allows a new
                            // request.
                            loading.set(false);
                            List<BookItemBean> books = null;

                            try {
                                String data = (String) obj;
                                books = parseBooks(data, page);
                            } catch (Exception e) {
                                // A parse error on any page gets the page-1 failure display.
                                finishLoad(true);
                                return;
                            }

                            // Page 1 replaces the shown list; later pages append to it.
                            if (page == 1) {
                                deliverBooks(true, books);
                            } else {
                                deliverBooks(false, books);
                            }
                            break;
                    }
                }
            }).getAsync(url, headerMap);
        }
    }

    private void finishLoad(boolean clear) {
        if (view == null) return;
        if (clear) {
            view.setLoadingVisible(false);
            view.showNetworkError();
        } else {
            view.showRetryError();
        }
    }


    private void deliverBooks(boolean clear, List<BookItemBean> books) {
        if (view == null) return;
        if (clear) {
            view.setLoadingVisible(false);
            view.showBookItems(books);
        } else {
            view.appendBookItems(books);
        }
    }

    /**
     * Expects body.data as the book array and body.page.page_count. A missing body or page object
     * throws, which the listener treats as failure. A null string yields an empty list.
     */
    private List<BookItemBean> parseBooks(String rawJson, int page) throws Exception {
        List<BookItemBean> list = new ArrayList<>();
        if (rawJson != null) {
            JSONObject root = new JSONObject(rawJson);
            JSONObject body = root.optJSONObject("body");
            JSONArray array = body.getJSONArray("data");
            JSONObject pageInfo = body.optJSONObject("page");
            int pageCount = pageInfo.optInt("page_count");
            // e.g. page 3 with page_count 3 hides load more, while page 2 keeps it.
            if (page >= pageCount) {
                view.setLoadMoreVisible(false);
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject node = array.getJSONObject(i);
                BookItemBean info = BookItemBean.parse(node);
                // Entries for which BookItemBean.parse returns null are dropped.
                if (info != null) list.add(info);
            }
        }
        return list;
    }

    public void release() {
        // After this, finishLoad and deliverBooks return without touching a view.
        this.view = null;
    }
}
