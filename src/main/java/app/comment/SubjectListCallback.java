/*
 * Handles one page of the subject list for SubjectListPresenter, keeping the page and load-more
 * flag of the request it answers. Event 5 parses the response into SubjectBean items and passes
 * them to the storage view with that page and flag; event 0, a nonzero code or any parse error
 * calls setLoadingVisible(loadMore) instead. Every handled path clears running so the next doLoad
 * can proceed.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectListCallback implements OnHttpsEventCacheListener {
    final SubjectListPresenter presenter;
    final boolean loadMore;
    final int page;

    SubjectListCallback(SubjectListPresenter subjectListPresenter, boolean loadMore, int page) {
        this.presenter = subjectListPresenter;
        this.loadMore = loadMore;
        this.page = page;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object result) {
        if (event != 0) {
            if (event == 5) {
                try {
                    String response = (String) result;
                    LOG.I("kai", this.page + " " + response);
                    JSONObject json = new JSONObject(response);
                    // getInt and the getJSONObject and getJSONArray calls throw on missing keys,
                    // so a response without body.data reaches the catch even when code is 0.
                    int code = json.getInt("code");
                    JSONObject body = json.getJSONObject("body");
                    JSONArray data = body.getJSONArray("data");
                    if (code == 0) {
                        ArrayList arrayList = new ArrayList();
                        for (int index = 0; index < data.length(); index++) {
                            arrayList.add(SubjectBean.json2Obj(data.getJSONObject(index)));
                        }
                        this.presenter.storage.showNetworkError();
                        this.presenter.storage.showRetry();
                        this.presenter.storage.showPage(this.page, this.loadMore, arrayList);
                    } else {
                        this.presenter.storage.setLoadingVisible(this.loadMore);
                    }
                    this.presenter.running.set(false);
                } catch (Exception unused) {
                    this.presenter.running.set(false);
                    this.presenter.storage.setLoadingVisible(this.loadMore);
                }
            }
        } else {
            this.presenter.running.set(false);
            this.presenter.storage.setLoadingVisible(this.loadMore);
        }
    }
}
