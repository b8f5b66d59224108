/*
 * Lists subjects on top of the shared list-fragment base, which gets a SubjectHomePageAdapter and
 * an ActivityListLoader from the factory methods. initViews logs a page_show event and adds
 * subject item spacing to the list. onResume and onPause bracket the page with start and end
 * analytics calls under getPageName().
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import l8.UmengEvents;

import app.bookdetail.ActivityListLoader;

import mvp.ListPresenter;

/**
 * desc  : 专题列表页
 */
public class SubjectHomePage extends BaseListItemFragment {
    public ActivityListLoader subjectPresenter;

    @Override
    public void initViews() {
        // Base setup runs first; the decoration is added to recyclerView only afterwards.
        super.initViews();
        BEvent.umEvent(
                "page_show",
                UmengEvents.buildMap(
                        "page_name",
                        "store_topic_page"
                )
        );

        recyclerView.addItemDecoration(new SubjectItemDecor());
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The end call uses the same getPageName() value as the start call in onResume, so the two
        // calls pair up.
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }

    @Override
    public ListPresenter createPresenter() {
        return new ActivityListLoader(this);
    }
}
