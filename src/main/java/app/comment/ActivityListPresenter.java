/*
 * Starts paged loads of the activity list: doLoad requests one page of 20 and gives it an
 * ActivityListCallback that carries the page and load-more flag back to the response.
 */
package app.comment;

import app.bookstore.category.BaseStoreBackFragment;
import com.torbedor.iReader.tools.RequestUtil;
import reader.task.PageLoadTask;
import storeview.PagedListView;

public class ActivityListPresenter extends PageLoadTask {

    public ActivityListPresenter(BaseStoreBackFragment baseStoreBackFragment) {
        super(baseStoreBackFragment);
        this.storage = (PagedListView) baseStoreBackFragment;
    }

    @Override // reader.task.PageLoadTask
    public void doLoad(int page, boolean loadMore, boolean z2) {
        // running keeps requests from overlapping; it is set here and cleared only by the
        // callback.
        if (!isViewAttached() || this.running.get()) {
            return;
        }
        this.running.set(true);
        this.storage.setEmptyVisible(loadMore);
        RequestUtil.onGetData(false, "https://api.novelstore.example/store/activity/list?current_page=" + page + "&page_size=20", new ActivityListCallback(this, loadMore, page));
    }
}
