/*
 * Loads a store channel's item list through StoreApi.loadChannel and hands the results to a
 * BookListView. The last successful list is kept in books, so a non-refresh load can paint it
 * before the network answers. The three short loadBooks overloads all pass into the three-argument
 * one, with a null log or a false refresh. Every callback posts to handler before it touches
 * failed, books or the view. Each callback updates state before checking isViewAttached, so the
 * state is kept even after the view is gone.
 */
package app.bookdetail;

import android.os.Handler;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

import jc.BookListView;
import app.bookstore.ItemUpdater;
import app.bookstore.StoreApi;
import util.StringUtils;

/**
 * 书籍列表 Presenter。
 */
public class BookListPresenter extends BasePresenter {

    /**
     * Holds the same object as the fragment passed to the constructor, cast to the list interface;
     * attachView replaces both this field and the base class's view.
     */
    public BookListView view;
    /**
     * Created on the thread that builds the presenter; every result callback posts here, so the
     * fields are written on that thread's looper.
     */
    public Handler handler = new Handler();

    /** 最近一次成功返回的数据，非刷新加载时先展示。 */
    public List<BaseStoreItemBean> books;
    /**
     * Set to true only by onFailure; onSuccess and onError both reset it to false.
     */
    public boolean failed;

    public BookListPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        view = (BookListView) fragment;
    }

    public boolean hasFailed() {
        return failed;
    }

    public void attachView(BookListView view) {
        super.view = (BookStoreFragmentBase) view;
        this.view = view;
    }

    public void loadBooks(String link) {
        loadBooks(link, null, false);
    }

    public void loadBooks(String link, String log) {
        loadBooks(link, log, false);
    }

    public void loadBooks(String link, boolean refresh) {
        loadBooks(link, null, refresh);
    }

    /**
     * 加载书籍列表。
     *
     * @param link    接口 URL
     * @param log     埋点 log
     * @param refresh 是否强制刷新（true 跳过缓存渲染，false 命中缓存时先填充列表）
     */
    public void loadBooks(final String link, final String log, final boolean refresh) {
        // With refresh false and a list from an earlier load, the stale list shows at once; the
        // same !refresh is also passed to loadChannel as its last argument.
        if (!refresh && books != null) {
            view.showBooks(books);
        }

        StoreApi.loadChannel(link, log, new ItemUpdater<List<BaseStoreItemBean>>() {
            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        failed = true;
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showLoadingState();
                    }
                });
            }

            @Override
            public void onSuccess(final List<BaseStoreItemBean> items, final boolean shouldShowComment) {
                // Set by scanning for the first item whose mStyle is "comment"; a null list leaves
                // it false. For items [banner, comment, book], the flag is set at index 1 and the
                // scan stops.
                boolean removeCommentInNeed = false;

                // 1. 判断数据源中是否包含评论模块
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        BaseStoreItemBean item = items.get(i);
                        if ("comment".equals(item.mStyle)) {
                            removeCommentInNeed = true;
                            break;
                        }
                    }
                }
                final boolean shouldRemoveComment = removeCommentInNeed;

                // 2. 通过 handler 刷新 UI
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        failed = false;
                        // Stored before the attach check, so a detached presenter still keeps this
                        // list for the next non-refresh load.
                        books = items;
                        if (!isViewAttached()) {
                            return;
                        }
                        // hideLoading runs only when the callback's second argument is false;
                        // showBooks runs either way.
                        if (!shouldShowComment) {
                            view.hideLoading();
                        }
                        view.showBooks(items);

                        if (shouldRemoveComment) {
                            view.showCommentEntry();
                        }
                    }
                });
            }


            @Override
            public void onError(final String response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        failed = false;
                        if (!isViewAttached()) {
                            return;
                        }
                        // resolveUrl maps the response to a page address; a null or empty result
                        // falls back to showError with the raw response.
                        String path = resolveUrl(response);
                        if (StringUtils.isEmpty(path)) {
                            view.showError(response);
                        } else {
                            view.showContent(path);
                        }
                    }
                });
            }
        }, !refresh);
    }

    @Override
    public void detach() {
        super.detach();
        // Cleared after the base detach; posted callbacks can still run after this, and their
        // isViewAttached checks guard the view calls.
        view = null;
    }

    /**
     * 解析错误码对应的跳转 URL。
     * 仅 100015 有对应地址，其余返回 null，由 view.showError 接管。
     */
    private String resolveUrl(String responseCode) {
        // Only one response string yields URL.CERTIFICATION_WAIT_PAGE. Every other value returns
        // null, and so does a null response, whose equals call throws and is caught.
        try {
            if (responseCode.equals("100015")) {
                return URL.CERTIFICATION_WAIT_PAGE;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
