/*
 * Fetches one page of store activity entries, twenty at a time, and hands them to a list view as
 * SubjectHomeBean objects. loadPage sends the request, and the callback parses the JSON body and
 * reports loading, content or error to the view. The inherited loading flag is set before the
 * request and cleared on each handled outcome, so only one page request runs at a time. A response
 * that arrives after the view has detached is dropped.
 */
package app.bookdetail;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import mvp.ListPresenter;
import jc.BookStoreItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListLoader extends ListPresenter {

    public BookStoreItem listView;

    public ActivityListLoader(BookStoreFragmentBase bookStoreFragment) {
        super(bookStoreFragment);
        // The fragment must also implement BookStoreItem, or this cast throws ClassCastException
        // during construction.
        listView = (BookStoreItem) bookStoreFragment;
    }

    @Override
    public void loadPage (final int page, final boolean type, boolean inter) {
        // A call while detached or while a request is in flight does nothing, so a caller cannot
        // queue a second page.
        if (isViewAttached() && !this.loading.get()) {
            this.loading.set(true);
            // The type flag is passed unchanged to showLoading, showError and showPage, so the
            // view can tell which kind of load each callback belongs to.
            this.listView.showLoading(type);
            RequestUtil.onGetData(false,
                    "https://api.bookshop.example/store/activity/list?current_page=" + page + "&page_size=20",
                    new OnHttpsEventCacheListener() {
                        @Override
                        public void onHttpEvent (boolean success, int status, Object data) {
                            // Any status other than 0 or 5 matches no case and does nothing.
                            switch (status) {
                                // request failed
                                case 0:
                                    loading.set(false);
                                    listView.showError(type);
                                    break;
                                // response received
                                case 5:
                                    try {
                                        // The view can detach while the request is pending, so the
                                        // flag is cleared here to let a later load start.
                                        if (!isViewAttached()) {
                                            loading.set(false);
                                            return;
                                        }
                                        String s;
                                        s = (String) data;
                                        LOG.I("dev", page + " " + s);
                                        JSONObject jsonObj = new JSONObject(s);
                                        // code, body and data are all read before code is checked,
                                        // so a reply without a body array throws and ends in the
                                        // catch's error path even when code is nonzero.
                                        int code = jsonObj.getInt("code");
                                        JSONObject bodyObj = jsonObj.getJSONObject("body");
                                        JSONArray showArr = bodyObj.getJSONArray("data");
                                        // Only code 0 counts as success; for example a data array
                                        // of three objects yields a temp list of three beans, in
                                        // server order.
                                        if (code == 0) {
                                            List<SubjectHomeBean> temp = new ArrayList<>();
                                            for (int i = 0; i < showArr.length(); i++) {
                                                JSONObject dataItem = showArr.getJSONObject(i);
                                                SubjectHomeBean model = SubjectHomeBean.json2Obj(dataItem);
                                                temp.add(model);
                                            }
                                            // The loading state is cleared and the page goes
                                            // to the view, which drops a page it already holds.
                                            listView.hideLoading();
                                            listView.showContent();
                                            listView.showPage(page, type, temp);
                                        } else {
                                            listView.showError(type);
                                        }
                                        loading.set(false);
                                    } catch (Exception e) {
                                        loading.set(false);
                                        listView.showError(type);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }
}
