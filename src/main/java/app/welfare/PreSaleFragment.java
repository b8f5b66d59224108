/*
 * Pre-sale list page built on the shared store list fragment: it supplies a GiftPagePresenter as
 * its loader and a PreSaleListAdapter for rows, and logs a page-show event once its view exists.
 */
package app.welfare;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.welfare.view.PreSaleListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.bookstore.category.BaseStoreListFragment;
import app.welfare2.GiftPagePresenter;
import reader.task.PageLoadTask;
import store.decor.MoreListDecoration;
import store.ui.BaseFooterAdapter;

public class PreSaleFragment extends BaseStoreListFragment {

    /**
     * Returns a GiftPagePresenter typed as PageLoadTask; each call creates a new one.
     */
    public PageLoadTask createPresenter2() {
        return createPresenter();
    }

    public GiftPagePresenter createPresenter() {
        return new GiftPagePresenter(this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "pre_sale_page"));
    }

    @Override
    public BaseFooterAdapter getListAdapter() {
        // Adds a MoreListDecoration to the list before returning the adapter; its last argument is
        // 0.5 dp in pixels.
        recyclerView.addItemDecoration(new MoreListDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f)));
        return new PreSaleListAdapter(getActivity());
    }
}
