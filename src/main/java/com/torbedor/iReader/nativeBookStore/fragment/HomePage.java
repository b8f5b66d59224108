/*
 * Topic-page list fragment that supplies BaseListItemFragment with a SubjectHomePageAdapter
 * through createAdapter and an ActivityListLoader through createPresenter. When the page is ready,
 * it logs a page_show event and adds the subject item decoration to the recycler view. onResume
 * and onPause send page start and end events under the name returned by getPageName.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import utils.EventParams;

import app.bookdetail.ActivityListLoader;

import mvp.ListPresenter;

public class HomePage extends BaseListItemFragment {
    public ActivityListLoader presenter;


    @Override
    public void onPageReady() {
        super.onPageReady();
        BEvent.umEvent("page_show", EventParams.of("page_name", "store_topic_page"));
        // Each call adds a SubjectItemDecor, and RecyclerView applies every added decoration in
        // turn.
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public ListPresenter createPresenter() {
        // Passes this fragment as the view the loader reports to.
        return new ActivityListLoader(this);
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }
}
