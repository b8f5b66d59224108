/*
 * Handles a tap on a banner cell. It logs an analytics event labelled as an ad, then opens the
 * banner's target through StoreNavigator with the cell view saved at construction.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;

class StoreImageClickAction extends BaseStoreAdapter.StoreClickListener {
    final StoreImageAdapter adapter;
    final StoreImageBean bean;
    final StoreADImageView view;

    StoreImageClickAction(StoreImageAdapter storeImageAdapter, String str, int i, StoreImageBean storeImageBean, StoreADImageView storeADImageView) {
        super(str, i);
        this.adapter = storeImageAdapter;
        this.bean = storeImageBean;
        this.view = storeADImageView;
    }

    @Override
    public void onItemClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("home_1_");
        stringBuilder.append(this.adapter.channelName);
        String eventName = stringBuilder.toString();
        // For channel "free" and id 7, the action is "home_1_free" and the label
        // "home_1_free_ad_7". No source-page string is stored.
        BEvent.gaEvent("NativeStoreActivity", eventName, eventName + "_ad_" + this.bean.mID, null);
        StoreNavigator.openStoreItem(this.adapter.channelName, this.bean.getValueType(), this.bean, this.view);
    }
}
