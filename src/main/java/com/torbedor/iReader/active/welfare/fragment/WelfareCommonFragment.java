/*
 * Shows one tab of welfare activities in a list. A label of "1" switches the page name, the
 * adapter's sub-shelf tag and the screen event to their new-user variants, and any other label
 * uses the activity variants. It reuses BaseListItemFragment with its title bar hidden.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import model.WelfareItem;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.WelfareItemAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.read.R;

import java.util.List;

import mvp.WelfareCommonPresenter;

/**
 * 福利活动基础页
 */
public class WelfareCommonFragment extends BaseListItemFragment<WelfareCommonPresenter, WelfareItem> {

    @Override
    public void showData(final List<WelfareItem> data) {

        // Posts the update through the handler and drops it if the fragment has become unavailable
        // by the time it runs. Otherwise it shows the content, sets the list background and hands
        // the items to the adapter.
        handler.post(() -> {
            if (isUnavailable()) return;
            showContent();
            recyclerView.setBackgroundColor(APP.getResources().getColor(R.color.md_text_color));
            adapter.setItems(data);
        });
    }

    @Override
    public String getPageName() {
        return "1".equals(label) ? "welfare_newuser_page" : "welfare_activity_page";
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        String subShelf = "1".equals(label) ? "newuser_item" : "activity_item";
        return new WelfareItemAdapter(getActivity(),subShelf);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setVisibility(View.GONE);
        if ("1".equals(label)){
            BEvent.firebaseScreenEvent("welfare_newuser");
        }else{
            BEvent.firebaseScreenEvent("welfare_activity");
        }
    }

    @Override
    public WelfareCommonPresenter createPresenter() {
        // Also keeps the presenter in presenter2 before returning it cast back to
        // WelfareCommonPresenter.
        presenter2 = new WelfareCommonPresenter(this);
        return (WelfareCommonPresenter) presenter2;
    }

}
