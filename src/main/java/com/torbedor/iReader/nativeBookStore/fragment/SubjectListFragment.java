/*
 * Lists SubjectBean items through the shared list-fragment base, pairing a SubjectListAdapter with
 * a SubjectListPresenter built with a null second argument. LABEL_KEY and TITLE_KEY2 hold the
 * argument keys "LABEL" and "TITLE".
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;

import app.bookdetail.SubjectListPresenter;

public class SubjectListFragment extends BaseListItemFragment<SubjectListPresenter, SubjectBean> {
    public static final String LABEL_KEY = "LABEL";
    public static final String TITLE_KEY2 = "TITLE";

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Override
    public SubjectListPresenter createPresenter() {
       return  new SubjectListPresenter(this, null);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
