/*
 * Opens the pre-sale detail screen for the tapped row in the store's fragment container and logs
 * the click to analytics. PreSaleListAdapter attaches one per bound row, holding that row's book
 * bean.
 */
package com.torbedor.iReader.active.welfare.view;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.ActiveBookBean;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.read.R;

import app.welfare.PreSaleDetailFragment;

class PreSaleItemClickListener implements View.OnClickListener {
    final ActiveBookBean bean;
    final PreSaleListAdapter adapter;

    PreSaleItemClickListener(PreSaleListAdapter adapter, ActiveBookBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        PreSaleDetailFragment fragment = new PreSaleDetailFragment();
        // Both numeric ids are stored as strings under the literal keys "id" and "book_id"; for
        // example, itemId 42 becomes "42".
        bundle.putString("id", String.valueOf(bean.itemId));
        bundle.putString("book_id", String.valueOf(bean.bookId));
        BookStoreNavigator.getInstance2().showFragment(R.id.fragment_container, fragment, bundle);

        // The event reuses the item id, as text, as its activity id.
        BEvent.umEvent("activity_operation", UmengParams.buildParams("operation", "click_pre_sale_item", "activity_id", String.valueOf(bean.itemId), "activity_name", bean.mName));
    }
}
