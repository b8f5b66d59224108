/*
 * Loads the book list of one category, filtered by sort order and book status, and drives a
 * BookListRefreshView. loadBooks refreshes from page 1 under the loading flag and replaces the
 * list; loadPage fetches a later page under pageLoading, only while no refresh is running, and
 * appends through CategoryBookListCallback. Both ask for 10 books and share parseBooks and
 * deliverBooks, which skip the view once detachView has cleared it. loadCategoryTags fetches the
 * tag tree separately, read back through parseCategoryTags. The setters only change fields read
 * when the next URL is built.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bookstore.util.TrackUtil;
import storeview.BookListRefreshView;
import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryBookPresenter {
    /**
     * The fields below start at status 0, equal to BOOK_STATUS_ALL, and order ORDER_DOWNLOAD.
     */
    public static final int BOOK_STATUS_ALL = 0;
    public static final int BOOK_STATUS_COMPLETED = 2;
    public static final int BOOK_STATUS_FREE = 3;
    public static final int BOOK_STATUS_ONGOING = 1;
    public static final int BOOK_STATUS_VIP = 4;
    public static final String ORDER_DOWNLOAD = "download";
    public static final String ORDER_SCORE = "score";
    public static final String ORDER_UPDATE = "update";
    private static final int PAGE_SIZE = 10;

    private int categoryId;
    /**
     * pageLoading guards loadPage and is cleared by CategoryBookListCallback; loading guards
     * loadBooks and is cleared inside its own lambda.
     */
    AtomicBoolean pageLoading = new AtomicBoolean(false);
    private AtomicBoolean loading = new AtomicBoolean(false);
    private String sortOrder = ORDER_DOWNLOAD;
    private int bookStatus = 0;
    private boolean showCategory = false;
    BookListRefreshView view;

    public CategoryBookPresenter(BookListRefreshView bookListRefreshView) {
        this.view = bookListRefreshView;
    }

    public void refresh() {
        loadBooks(null);
    }

    public void loadBooks(String track) {
        // compareAndSet lets only one refresh run at a time; a call while one is in flight does
        // nothing.
        if (this.loading.compareAndSet(false, true)) {
            this.view.onRefreshStart();
            StringBuilder sb = new StringBuilder("https://api.novelstore.example/store/category/books");
            sb.append("?");
            sb.append("category_id=");
            sb.append(this.categoryId);
            sb.append("&");
            sb.append("order=");
            sb.append(this.sortOrder);
            sb.append("&");
            sb.append("book_status=");
            sb.append(this.bookStatus);
            sb.append("&");
            sb.append("page=");
            // A refresh always asks for page 1; for example category 7 with default settings
            // builds ?category_id=7&order=download&book_status=0&page=1&size=10.
            sb.append(1);
            sb.append("&");
            sb.append("size=");
            sb.append(10);
            if (this.showCategory) {
                sb.append("&info_type=show_category");
            }
            // Only the refresh request gets the tracking parameter from track; page loads do not.
            RequestUtil.onGetData(false, TrackUtil.appendTrack(sb.toString(), track), (save, event, result) -> {
                // A failed refresh goes through onRequestFailed, which ends the refresh and shows
                // the empty state rather than a network error.
                if (event == 0) {
                    onRequestFailed();
                    this.loading.set(false);
                } else if (event == 5) {
                    List<BookItemBean> booksList;
                    try {
                        booksList = parseBooks((String) result);
                    } catch (Exception unused) {
                        onLoadFailed(false);
                        return;
                    }
                    deliverBooks(false, booksList);
                    this.loading.set(false);
                }
            });
        }
    }

    public void setOrder(String order) {
        this.sortOrder = order;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isLoading() {
        return this.loading.get();
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public void loadPage(int page) {
        // A page load is refused while a refresh is running, and only one page load runs at a
        // time.
        if (!this.loading.get() && this.pageLoading.compareAndSet(false, true)) {
            StringBuilder sb = new StringBuilder("https://api.novelstore.example/store/category/books");
            sb.append("?");
            sb.append("category_id=");
            sb.append(this.categoryId);
            sb.append("&");
            sb.append("order=");
            sb.append(this.sortOrder);
            sb.append("&");
            sb.append("book_status=");
            sb.append(this.bookStatus);
            sb.append("&");
            sb.append("page=");
            // Here the page number comes from the caller.
            sb.append(page);
            sb.append("&");
            sb.append("size=");
            sb.append(10);
            if (this.showCategory) {
                sb.append("&info_type=show_category");
            }
            RequestUtil.onGetData(false, sb.toString(), new CategoryBookListCallback(this));
        }
    }

    public void loadCategoryTags(String categoryArea, int nodeId) {
        // categoryArea and nodeId are appended unencoded; the tree is asked for two levels deep.
        RequestUtil.onGetData(false, "https://api.novelstore.example/store/category?id=" + categoryArea + "&node_id=" + nodeId + "&depth=2", new CategoryTagCallback(this));
    }

    /**
     * Walks body.category.items and keeps each entry that CategoryTagBean.parse returns non-null;
     * a missing level or a non-object item makes the whole result null rather than a partial list.
     */
    List<CategoryTagBean> parseCategoryTags(String response) {
        try {
            List<CategoryTagBean> arrayList = new ArrayList();
            JSONArray items = new JSONObject(response).getJSONObject("body").getJSONObject("category").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                CategoryTagBean bean = CategoryTagBean.parse(items.getJSONObject(i));
                if (bean != null) {
                    arrayList.add(bean);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * After this every callback skips its view update.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * isPageLoad is true for a page load, which leaves the refresh indicator alone.
     */
    void onLoadFailed(boolean isPageLoad) {
        if (this.view == null) {
            return;
        }
        if (!isPageLoad) {
            this.view.onRefreshEnd();
        }
        this.view.showNetworkError();
    }

    /**
     * Reached only from the refresh request's event 0: ends the refresh and shows the empty state.
     */
    private void onRequestFailed() {
        if (this.view == null) {
            return;
        }
        this.view.onRefreshEnd();
        this.view.showEmpty();
    }

    /**
     * append true appends a page; false replaces the list and ends the refresh.
     */
    void deliverBooks(boolean append, List<BookItemBean> list) {
        if (this.view == null) {
            return;
        }
        if (append) {
            this.view.appendBooks(list);
        } else {
            this.view.onRefreshEnd();
            this.view.showBooks(list);
        }
    }

    /**
     * Returns a list, never null: if page info shows current_page beyond page_count, e.g.
     * current_page 4 with page_count 3, no books are read; a missing body or data throws inside
     * the try and yields an empty list, and a bad entry midway keeps the books parsed before it.
     */
    final List<BookItemBean> parseBooks(String response) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject json = new JSONObject(response);
            json.optInt("code");
            json.optString("msg");
            JSONObject body = json.optJSONObject("body");
            JSONObject pageInfo = body.optJSONObject("page");
            if (pageInfo != null) {
                int pageCount = pageInfo.optInt("page_count");
                if (pageInfo.optInt("current_page") > pageCount) {
                    return arrayList;
                }
            }
            JSONArray data = body.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                BookItemBean bean = BookItemBean.parse(data.getJSONObject(i));
                if (bean != null) {
                    arrayList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
