/*
 * Handles a tap on a content row of the welfare list by opening the gift detail screen for that
 * row's campaign in the store's fragment container, then logs the click to analytics.
 * WelfareListAdapter creates one per bound row, so each listener carries its own row's bean.
 */
package com.torbedor.iReader.active.welfare.view;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.ActiveBannerBean;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.read.R;

import app.welfare.GiftDetailFragment;

class NewUserItemClickListener implements View.OnClickListener {
    final ActiveBannerBean bean;
    final WelfareListAdapter adapter;

    NewUserItemClickListener(WelfareListAdapter adapter, ActiveBannerBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        GiftDetailFragment welfareFragment = new GiftDetailFragment();
        bundle.putString(GiftDetailFragment.ARG_ID, bean.campaignId);
        bundle.putString(GiftDetailFragment.ARG_TITLE, bean.name);
        // The campaign id and title reach the detail screen only through this bundle.
        BookStoreNavigator.getInstance2().showFragment(R.id.fragment_container, welfareFragment, bundle);
        BEvent.umEvent("activity_operation", UmengParams.buildParams("operation", "click_newuser_item",
                "activity_id", bean.campaignId, "activity_name", bean.mName));
    }
}
