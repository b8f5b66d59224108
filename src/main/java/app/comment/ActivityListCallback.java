/*
 * Handles the response to one page request for the activity list, keeping the page number and
 * load-more flag of the request it answers. Event 5 carries the response text, which is parsed as
 * JSON into SubjectHomeBean items and passed to the presenter's storage view with that page and
 * flag. Event 0 and any parse error call setLoadingVisible(loadMore) instead, and each handled
 * path clears the presenter's running flag so doLoad can start another request.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivityListCallback implements OnHttpsEventCacheListener {
    final ActivityListPresenter presenter;
    final boolean loadMore;
    final int page;

    ActivityListCallback(ActivityListPresenter activityListPresenter, boolean loadMore, int page) {
        this.presenter = activityListPresenter;
        this.loadMore = loadMore;
        this.page = page;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object obj) {
        // Only events 0 and 5 are acted on; any other value changes nothing, the running flag
        // included.
        if (event != 0) {
            if (event == 5) {
                try {
                    // A detached view gets no update, but running is cleared so a later load can start.
                    if (!this.presenter.isViewAttached()) {
                        this.presenter.running.set(false);
                        return;
                    }
                    String response = (String) obj;
                    LOG.I("kai", this.page + " " + response);
                    JSONObject json = new JSONObject(response);
                    // code, body and data are all read with throwing getters before code is
                    // checked, so a response missing body or data reaches the catch whatever its
                    // code; both routes end in setLoadingVisible(loadMore).
                    int code = json.getInt("code");
                    JSONObject body = json.getJSONObject("body");
                    JSONArray data = body.getJSONArray("data");
                    if (code == 0) {
                        ArrayList arrayList = new ArrayList();
                        for (int index = 0; index < data.length(); index++) {
                            arrayList.add(SubjectHomeBean.json2Obj(data.getJSONObject(index)));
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
