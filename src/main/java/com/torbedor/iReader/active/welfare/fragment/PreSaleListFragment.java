/*
 * Lists pre-sale books by plugging PreSaleBookAdapter and PreSaleListPresenter into the shared
 * BaseListItemFragment, which handles loading and display. It logs a page-show event once its view
 * is created.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.active.bean.ActiveBookBean;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.PreSaleBookAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.tools.Util;

import presenter.PreSaleListPresenter;

import l8.UmengEvents;

public class PreSaleListFragment extends BaseListItemFragment<PreSaleListPresenter, ActiveBookBean> {
    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        // Adds a divider decoration on every createAdapter call; the last argument is half a dp
        // converted to pixels.
        recyclerView.addItemDecoration(new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f)));
        return new PreSaleBookAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name", "pre_sale_page"));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public PreSaleListPresenter createPresenter() {
        return new PreSaleListPresenter(this);
    }
}
