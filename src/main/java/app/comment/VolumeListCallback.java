/*
 * Handles one page of boxed-set volumes for VolumeListPresenter. Event 5 with code 0 and a data
 * array maps each entry to a BookVolumesItemBean, shows the batch with first-page and has-more
 * flags, then advances the presenter's page; any other result of event 5 only sets the progress
 * state for the current page. Event 0 releases loading and sets progress the same way. Neither
 * branch acts once the view is detached.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class VolumeListCallback implements OnHttpsEventCacheListener {
    final VolumeListPresenter presenter;

    VolumeListCallback(VolumeListPresenter volumeListPresenter) {
        this.presenter = volumeListPresenter;
    }

    @Override // com.torbedor.iReader.httpCache.OnHttpsEventCacheListener
    public void onHttpEvent(boolean save, int event, Object obj) {
        if (event != 0) {
            if (event == 5) {
                if (!this.presenter.isViewAttached()) {
                    return;
                }
                // loading is released before parsing so a failed parse does not block the next
                // loadPage.
                this.presenter.loading = false;
                try {
                    String response = (String) obj;
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 0) {
                        JSONObject body = json.optJSONObject("body");
                        JSONObject pageInfo = body.optJSONObject("page");
                        boolean hasMore = true;
                        if (pageInfo != null) {
                            // Compares pages: current_page 2 of page_count 3 gives true, 3 of 3
                            // gives false; without page info it stays true.
                            hasMore = pageInfo.optInt("current_page") < pageInfo.optInt("page_count");
                        }
                        JSONArray data = body.optJSONArray("data");
                        if (data != null) {
                            ArrayList arrayList = new ArrayList();
                            for (int index = 0; index < data.length(); index++) {
                                JSONObject item = data.getJSONObject(index);
                                BookVolumesItemBean bookVolumesItemBean = new BookVolumesItemBean();
                                bookVolumesItemBean.bookId = item.optString("id");
                                bookVolumesItemBean.bookName = item.optString("name");
                                bookVolumesItemBean.author = item.optString("author");
                                bookVolumesItemBean.coverUrl = item.optString("cover");
                                bookVolumesItemBean.isKrForbid = item.optBoolean("is_kr_forbid");
                                arrayList.add(bookVolumesItemBean);
                            }
                            if (this.presenter.volumesView != null) {
                                // page == 1 tells the view this is the first batch, and is read
                                // before page is advanced below.
                                this.presenter.volumesView.showVolumes(this.presenter.page == 1, hasMore, arrayList);
                            }
                            // page only moves forward after a shown batch, so a failed page is
                            // requested again on the next loadPage.
                            this.presenter.page++;
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.presenter.volumesView != null) {
                    this.presenter.volumesView.setProgressVisible(this.presenter.page == 1);
                }
            }
        } else if (!this.presenter.isViewAttached()) {
        } else {
            this.presenter.loading = false;
            if (this.presenter.volumesView == null) {
                return;
            }
            this.presenter.volumesView.setProgressVisible(this.presenter.page == 1);
        }
    }
}
