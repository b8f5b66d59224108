/*
 * Loads pages of the subject list, optionally filtered by the label kept in key, into a
 * PagedListView. execute starts at page 1 without load-more, and doLoad sends one request at a
 * time under running, which SubjectListCallback clears.
 */
package app.comment;

import android.text.TextUtils;

import app.bookstore.category.BaseStoreBackFragment;
import com.torbedor.iReader.tools.RequestUtil;
import reader.task.PageLoadTask;
import storeview.PagedListView;

public class SubjectListPresenter extends PageLoadTask {

    public SubjectListPresenter(BaseStoreBackFragment baseStoreBackFragment, String label) {
        super(baseStoreBackFragment);
        this.storage = (PagedListView) baseStoreBackFragment;
        this.key = label;
    }

    @Override
    public void execute(boolean force) {
        doLoad(1, false, force);
    }

    @Override
    // reader.task.PageLoadTask
    public void doLoad(int page, boolean loadMore, boolean canIgnoreException) {
        if (isViewAttached() && !this.running.get()) {
            this.running.set(true);
            StringBuilder sb = new StringBuilder("https://api.novelstore.example/store/subject/list");
            sb.append("?");
            // An empty or null label drops the parameter, giving ?current_page=1&page_size=20; a
            // label such as news gives ?label=news&current_page=1&page_size=20.
            if (!TextUtils.isEmpty(this.key)) {
                sb.append("label=");
                sb.append(this.key);
                sb.append("&");
            }
            sb.append("current_page=");
            sb.append(page);
            sb.append("&");
            sb.append("page_size=");
            sb.append("20");
            this.storage.setEmptyVisible(loadMore);
            RequestUtil.onGetData(false, sb.toString(), new SubjectListCallback(this, loadMore, page));
        }
    }
}
