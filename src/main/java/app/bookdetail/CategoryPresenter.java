/*
 * Loads a category screen's filter tags and its paged book list, and reports results to a
 * CategoryView. loadBooks fetches page 1 and replaces the view's books, while loadPage fetches a
 * later page and appends it. Both build the query from the public fields order, bookStatus,
 * categoryId and showCategory, so the setters must run before the load they affect. The two
 * AtomicBoolean flags keep each kind of load to one request at a time, and loadPage does nothing
 * while page 1 is loading. After detach, callbacks still in flight drop their results because each
 * view use is guarded.
 */
package app.bookdetail;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bookstore.PageInfoBundler;
import ui.CategoryView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPresenter {
    public static final String SORT_UPDATE = "update";
    public static final String SORT_DOWNLOAD = "download";
    public static final String SORT_SCORE = "score";

    public static final int STATUS_ALL = 0;
    public static final int STATUS_SERIAL = 1;

    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    public static final int PAGE_SIZE = 10;

    public String order = SORT_DOWNLOAD;
    public int bookStatus = STATUS_ALL;
    public String categoryId;
    public CategoryView view;
    /**
     * Set while a page-1 load runs; loadPage checks it so an append cannot race a replace.
     */
    public AtomicBoolean loadingBooks = new AtomicBoolean(false);
    public AtomicBoolean loadingPage = new AtomicBoolean(false);

    public boolean showCategory = false;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    /**
     * Pending callbacks still run after this, but every guarded helper returns early once view is
     * null.
     */
    public void detach() {
        this.view = null;
    }

    public void reloadBooks() {
        loadBooks((String) null);
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    /**
     * Returns null if any field is missing or the JSON is invalid, and an empty list if the array
     * is empty; items that CategoryTagBean.parse turns into null are skipped.
     */
    private List<CategoryTagBean> parseCategories(String s) {
        try {
            List<CategoryTagBean> categories = new ArrayList<>();
            JSONObject root = new JSONObject(s);
            JSONObject body = root.getJSONObject("body");
            JSONObject category = body.getJSONObject("category");
            JSONArray items = category.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject e = items.getJSONObject(i);
                CategoryTagBean item = CategoryTagBean.parse(e);
                if (item != null) {
                    categories.add(item);
                }
            }
            return categories;
        } catch (Exception e) {}
        return null;
    }

    public void loadCategories(String id, String nodeId) {
        RequestUtil.onGetData(false, "https://api.bookshop.example/store/category?id=" + id + "&node_id=" + nodeId + "&depth=2", new OnHttpsEventCacheListener() {
            
            @Override
            public void onHttpEvent(boolean success, int status, Object data) {
                switch (status) {
                    // response received
                    case 5: {
                        try {
                            String s = (String) data;
                            // A parse failure yields null, the same value sent for a failed
                            // request, so onCategoriesLoaded must accept null.
                            List<CategoryTagBean> categories = parseCategories(s);
                            if (view != null) {
                                view.onCategoriesLoaded(categories);
                            }
                        } catch (Exception e) {}
                        break;
                    }
                    // request failed
                    case 0: {
                        if (view != null) {
                            view.onCategoriesLoaded(null);
                        }
                        break;
                    }
                }
            }
        });
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Used when a page-1 request fails: the list is emptied and redrawn, but showError is not
     * called.
     */
    private void refreshBooksView() {
        if (view == null) {
            return;
        }
        view.clearBooks();
        view.notifyDataChanged();
    }

    /**
     * With append the new books go after the current ones; otherwise the old list is cleared
     * before setBooks.
     */
    private void showBooks(boolean append, List<BookItemBean> books) {
        if (view == null) {
            return;
        }
        if (append) {
            view.appendBooks(books);
        } else {
            view.clearBooks();
            view.setBooks(books);
        }
    }

    /**
     * On an append failure the books already shown are kept, and only the error is displayed.
     */
    private void showBooksError(boolean append) {
        if (view == null) {
            return;
        }
        if (!append) {
            view.clearBooks();
        }
        view.showError();
    }

    /**
     * Never throws: any parse failure is printed and whatever books were collected before it are
     * returned. code and msg are read but not used to reject a reply.
     */
    private List<BookItemBean> parseBooks(String s) {
        List<BookItemBean> books = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(s);
            int code = root.optInt("code");
            String msg = root.optString("msg");
            JSONObject body = root.optJSONObject("body");
            JSONObject pageCount = body.optJSONObject("page");
            if (pageCount != null) {
                int totalPage = pageCount.optInt("page_count");
                int page = pageCount.optInt("current_page");
                // An out-of-range page gives an empty list; for example current_page 3 with
                // page_count 2 returns no books.
                if (page > totalPage) {
                    return books;
                }
            }
            JSONArray data = body.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                BookItemBean book = BookItemBean.parse(item);
                if (book != null) {
                    books.add(book);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return books;
    }

    /**
     * Calls the view without a null check, so it must only be called while a view is attached. The
     * extra string is passed to PageInfoBundler.build; reloadBooks passes null.
     */
    public void loadBooks(String s) {
        // compareAndSet lets only one page-1 load start; a second call while it runs is ignored.
        if (loadingBooks.compareAndSet(false, true)) {
            view.showLoading();

            // Always requests page 1 with PAGE_SIZE books per page.
            String url = "https://api.bookshop.example/store/category/books?category_id=" + categoryId + "&order=" + order + "&book_status=" + bookStatus + "&page=" + 1 + "&size=" + PAGE_SIZE;
            if (showCategory) {
                url += "&info_type=show_category";
            }
            url = PageInfoBundler.build(url, s);
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean success, int i, Object o) {
                    switch (i) {
                        // response received
                        case 5: {
                            List<BookItemBean> books;
                            try {
                                String data = (String) o;
                                // parseBooks catches its own errors, so this catch is reached
                                // mainly when the data is not a String.
                                books = parseBooks(data);
                            } catch (Exception e) {
                                showBooksError(false);
                                return;
                            }
                            showBooks(false, books);
                            // Clearing the flag after showBooks lets loadPage run again once the
                            // first page is on screen.
                            loadingBooks.set(false);
                            break;
                        }
                        // request failed
                        case 0: {
                            refreshBooksView();
                            loadingBooks.set(false);
                            break;
                        }
                    }
                }
            });
        }
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isLoadingBooks() {
        return loadingBooks.get();
    }

    /**
     * A later page is skipped while page 1 is loading, so appended books cannot land ahead of the
     * replaced list.
     */
    public void loadPage(int page) {
        if (loadingBooks.get()) {
            return;
        }
        if (loadingPage.compareAndSet(false, true)) {
            String url = "https://api.bookshop.example/store/category/books?category_id=" + categoryId + "&order=" + order + "&book_status=" + bookStatus + "&page=" + page + "&size=" + PAGE_SIZE;
            if (showCategory) {
                url += "&info_type=show_category";
            }
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean success, int i, Object o) {
                    switch (i) {
                        // response received
                        case 5: {
                            // The flag is cleared before parsing, so a parse error still lets the
                            // next loadPage call start.
                            loadingPage.set(false);
                            if (view != null) {
                                // showLoadingMore gets true when a response arrived and false when
                                // the request failed.
                                view.showLoadingMore(true);
                            }
                            List<BookItemBean> books;
                            try {
                                String data = (String) o;
                                books = parseBooks(data);
                            } catch (Exception e) {
                                showBooksError(true);
                                return;
                            }
                            showBooks(true, books);
                            break;
                        }
                        // request failed
                        case 0: {
                            loadingPage.set(false);
                            if (view != null) {
                                view.showLoadingMore(false);
                            }
                            showBooksError(true);
                            break;
                        }
                    }
                }
            });
        }
    }
}
