/*
 * Fetches subject lists page by page, optionally filtered by label, and hands the parsed
 * SubjectBean items to a BookStoreItem view. loadPage builds the URL, shows loading and sends the
 * request. The listener parses the reply and clears the inherited loading flag on every outcome,
 * so the next page can be requested. The caller chooses page numbers; the presenter keeps no page
 * count of its own.
 */
package app.bookdetail;

import android.text.TextUtils;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import mvp.ListPresenter;
import jc.BookStoreItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubjectListPresenter extends ListPresenter {

    public BookStoreItem listView;

    public SubjectListPresenter(BookStoreFragmentBase view, String label) {
        super(view);
        // The view must also be a BookStoreItem, or this cast throws ClassCastException.
        this.listView = (BookStoreItem) view;
        this.label = label;
    }

    @Override
    public void loadFirstPage(boolean refresh) {
        // Starts at page 1 and passes resetIfNeeded as false.
        loadPage(1, false, refresh);
    }

    @Override
    public void loadPage(int page, boolean resetIfNeeded, boolean refresh) {
        // While the view is detached, the request is skipped before the loading flag is touched.
        if (!isViewAttached()) {
            return;
        }

        // 如果正在加载，则退出本次逻辑
        if (loading.get()) {
            return;
        }

        loading.set(true);

        StringBuilder sb = new StringBuilder();
        sb.append("https://api.bookapp.example/store/subject/list");
        sb.append("?");

        // Without a label, page 1 gives ...?current_page=1&page_size=20; with a label,
        // label=value& comes first.
        if (!TextUtils.isEmpty(label)) {
            sb.append("label=").append(label).append("&");
        }

        sb.append("current_page=").append(page).append("&")
                .append("page_size=").append("20");

        listView.showLoading(resetIfNeeded);

        RequestUtil.onGetData(false, sb.toString(), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int what, Object o) {
                switch (what) {
                    case 5:
                        try {
                            String result = (String) o;
                            LOG.I("jdoe", page + " " + result);
                            JSONObject jsnRoot = new JSONObject(result);
                            // code, body and data are all read with throwing getters before code
                            // is checked, so a reply missing any of them goes to the catch and
                            // shows the same error as a non-zero code.
                            int code = jsnRoot.getInt("code");
                            JSONObject jsonBody = jsnRoot.getJSONObject("body");
                            JSONArray list = jsonBody.getJSONArray("data");
                            if (code != 0) {
                                listView.showError(resetIfNeeded);
                                loading.set(false);
                                return;
                            }

                            List<SubjectBean> beans = new ArrayList<>();
                            // 解析JSON数据
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject itemObj = list.getJSONObject(i);
                                beans.add(SubjectBean.json2Obj(itemObj));
                            }
                            // The loading state is cleared before the page goes to the view.
                            listView.hideLoading();
                            listView.showContent();
                            listView.showPage(page, resetIfNeeded, beans);
                            loading.set(false);
                        } catch (Exception e) {
                            loading.set(false);
                            listView.showError(resetIfNeeded);
                        }
                        break;
                    // Event 0 is handled as a failed request.
                    case 0:
                        loading.set(false);
                        listView.showError(resetIfNeeded);
                        break;
                }
            }
        });
    }
}
