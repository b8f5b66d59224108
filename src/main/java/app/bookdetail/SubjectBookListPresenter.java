/*
 * Loads a subject's book list by subject id through a signed HttpCacheHandler request instead of
 * StoreApi. Because this method overrides loadBooks, the parent's short overloads also end up
 * here. It posts the loading state first. The cache listener then parses the response with
 * StoreDataParser, stores the items in the inherited books and failed fields, and shows them; a
 * comment item also shows the comment entry. The signature covers a timestamp and the subject id,
 * and the same timestamp and client query go into the headers.
 */
package app.bookdetail;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.HttpCacheHandler;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bookstore.PageInfoBundler;
import app.bookstore.StoreDataParser;

/**
 * 书单详情的 {@link BookListPresenter} 子类：通过签名请求加载书单内容。
 */
public class SubjectBookListPresenter extends BookListPresenter {

    public SubjectBookListPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
    }

    @Override
    public void loadBooks(String link, String log, final boolean refresh) {
        // link carries the subject id, not a full URL; it is appended to the subject info address
        // and signed as subject_id.
        String originalLink = link;
        String trackPath = PageInfoBundler.appendTrack("https://api.bookstore.example/store/subject/info?subject_id=" + link, log);
        String client = URL.buildUserQuery();
        // Posted to handler ahead of any result, so the loading state is queued before the
        // listener's own posts.
        handler.post(() -> {
            if (view != null) {
                view.showLoadingState();
            }
        });

        // refresh goes to the cache handler as its first flag.
        HttpCacheHandler request = HttpCacheHandler.createWithMemory(refresh, true, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int type, Object obj) {
                if (type == 0) {
                    // Errors with a null payload or a detached view are ignored; otherwise the
                    // view gets the error code "-1".
                    if (obj == null || !isViewAttached()) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.showError("-1");
                            }
                        }
                    });
                } else if (type == 5) {
                    if (obj == null || !isViewAttached()) {
                        return;
                    }
                    final String response = (String) obj;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Parsing runs on the handler thread; a parse exception shows its
                                // message as the error.
                                List<BaseStoreItemBean> items = StoreDataParser.parseStoreBody(response);
                                // Set by the same scan as in the parent class: it becomes true at
                                // the first item styled "comment".
                                boolean needComment = false;
                                if (items != null) {
                                    for (int i = 0; i < items.size(); i++) {
                                        BaseStoreItemBean tmp = items.get(i);
                                        if ("comment".equals(tmp.mStyle)) {
                                            needComment = true;
                                            break;
                                        }
                                    }
                                }
                                // Stored before the destroyed-view check, so books keeps the
                                // latest list even when the view is gone.
                                failed = false;
                                books = items;
                                if (view == null || getView() == null || getView().isViewDestroyed()) {
                                    return;
                                }
                                // A response with isCache true leaves the loading state visible;
                                // only one with isCache false hides it.
                                if (!isCache) {
                                    view.hideLoading();
                                }
                                view.showBooks(items);
                                if (needComment) {
                                    // On a forced refresh of a SubjectDetailFragment, the
                                    // navigator's page is reset before the comment entry is shown.
                                    if (refresh && getView() instanceof SubjectDetailFragment) {
                                        ((SubjectDetailFragment) getView()).getNavigator().resetPage();
                                    }
                                    view.showCommentEntry();
                                }
                            } catch (Exception e) {
                                if (view != null) {
                                    view.showError(e.getMessage());
                                }
                            }
                        }
                    });
                }
            }
        });

        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("subject_id", originalLink);
        // The signed string is built from only the timestamp and subject_id entries present at
        // this point.
        String sortedParamStr = Util.getSortedParamStr(params);
        if (!TextUtils.isEmpty(log)) {
            params.put("track", log);
        }
        String sign = Security.hash(sortedParamStr);
        // The cache key joins the tracked URL and the client query, so different client queries or
        // tracks get separate cache entries.
        String localKey = trackPath + "&" + client;
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", client);
        headers.put("X-ZY-Timestamp", timestamp);
        // The request is sent only after the listener is attached and the headers are built.
        request.load(trackPath, localKey, headers);
    }
}
