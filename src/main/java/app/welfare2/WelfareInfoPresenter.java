/*
 * Page loader whose fragment must also be a PagedListView; each execute enqueues a welfare list
 * request whose WelfareInfoCallback fills that view.
 */
package app.welfare2;

import app.bookstore.category.BaseStoreBackFragment;
import app.service.WelfareService;
import reader.task.PageLoadTask;
import storeview.PagedListView;

public class WelfareInfoPresenter extends PageLoadTask {
    PagedListView view6;

    public WelfareInfoPresenter(BaseStoreBackFragment ctx) {
        super(ctx);
        this.view6 = (PagedListView)ctx;
    }

    @Override
    public void execute(boolean pull_refresh) {
        new WelfareService().getWelfareList(key).enqueue(new WelfareInfoCallback(this));
    }
}
