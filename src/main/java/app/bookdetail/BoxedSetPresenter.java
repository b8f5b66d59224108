/*
 * Pages through the books of a boxed set for a VolumeView. loadBooks builds a GET URL from bookId,
 * page and pageSize, and the listener parses the JSON reply into BookVolumesItemBean items. The
 * loading flag keeps one request in flight at a time. page moves forward only after a page has
 * been shown, so a failed call retries the same page next time. Every view call passes page == 1
 * so the view can tell a first load from an appended one.
 */
package app.bookdetail;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import jc.VolumeView;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoxedSetPresenter extends BasePresenter {

    public String bookId;

    public VolumeView boxedView;

    public boolean loading = false;

    public int page = 1;

    public int pageSize = 20;

    public BoxedSetPresenter(BookStoreFragmentBase view, String bookId) {
        super(view);
        this.bookId = bookId;
        // The view passed in must also be a VolumeView, or this cast throws ClassCastException.
        boxedView = (VolumeView) view;
    }

    public void loadBooks() {
        if (loading) {
            return;
        }
        loading = true;

        // With bookId 42 on page 2, the query is book_id=42&is_recommend=0&page=2&size=20.
        RequestUtil.onGetData(false, "https://api.bookapp.example/store/book/boxedset_books?book_id=" + bookId + "&is_recommend=0&page=" + page + "&size=" + pageSize, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int what, Object o) {
                switch (what) {
                    // Event 0 is handled as a failure: loading is reset and the view is told
                    // whether the first page failed.
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        loading = false;
                        if (boxedView != null) {
                            boxedView.setVolumesLoading(page == 1);
                        }
                        break;
                    // Event 5 carries the response text as a String.
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        loading = false;
                        try {
                            String jsonStr = (String) o;
                            JSONObject root = new JSONObject(jsonStr);
                            int code = root.optInt("code");
                            if (code == 0) {
                                JSONObject body = root.optJSONObject("body");
                                JSONObject jsonPage = body.optJSONObject("page");
                                // A reply with no page object counts as having more; with
                                // current_page 2 and page_count 3 hasMore is true, and with both
                                // at 3 it is false.
                                boolean hasMore = jsonPage == null || jsonPage.optInt("current_page") < jsonPage.optInt("page_count");
                                JSONArray array = body.optJSONArray("data");
                                if (array != null) {
                                    List<BookVolumesItemBean> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonBean = array.getJSONObject(i);
                                        BookVolumesItemBean bean = new BookVolumesItemBean();
                                        bean.bookId = jsonBean.optString("id");
                                        bean.bookName = jsonBean.optString("name");
                                        bean.author = jsonBean.optString("author");
                                        bean.coverUrl = jsonBean.optString("cover");
                                        bean.isKrForbid = jsonBean.optBoolean("is_kr_forbid");
                                        list.add(bean);
                                    }
                                    if (boxedView != null) {
                                        boxedView.showVolumes(page == 1, hasMore, list);
                                    }
                                    page++;
                                    // Returns here so the failure path below runs only for a
                                    // non-zero code, a missing data array or an exception while
                                    // parsing.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (boxedView != null) {
                            boxedView.setVolumesLoading(page == 1);
                        }
                        break;
                }
            }
        });
    }
}
