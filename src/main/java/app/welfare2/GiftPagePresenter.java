/*
 * Pages the pre-sale list 20 items at a time through GiftPageCallback, keeping the fragment as a
 * PreSaleFragment in storage.
 */
package app.welfare2;

import app.api.PreSaleService;
import app.bookstore.category.BaseStoreBackFragment;
import app.welfare.PreSaleFragment;
import reader.task.PageLoadTask;

public class GiftPagePresenter extends PageLoadTask {

    public GiftPagePresenter(BaseStoreBackFragment view) {
        super(view);
        this.storage = (PreSaleFragment) view;
    }

    @Override
    public void doLoad(final int page, final boolean isFirst, boolean isShowEndView) {
        // running drops calls while a request is in flight; GiftPageCallback clears it on every
        // outcome.
        if (isViewAttached() && running.get() == false) {
            running.set(true);
            storage.setEmptyVisible(isFirst);
            new PreSaleService().getPreSaleList(page, 20).enqueue(new GiftPageCallback(this, page, isFirst));
        }
    }
}
