/*
 * Handles a tap on a center-text cell. It logs an analytics event labelled as an ad, then opens
 * the entity through StoreNavigator, using the cell view passed in at construction.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;

class CenterTextClickAction extends BaseStoreAdapter.StoreClickListener {
    final CenterTextAdapter adapter;
    final BaseEntity entity;
    final CenterTextImageView view;

    CenterTextClickAction(CenterTextAdapter centerTextAdapter, String str, int i, BaseEntity baseEntity, CenterTextImageView centerTextImageView) {
        super(str, i);
        this.adapter = centerTextAdapter;
        this.entity = baseEntity;
        this.view = centerTextImageView;
    }

    @Override
    public void onItemClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("home_1_");
        stringBuilder.append(this.adapter.channelName);
        String eventName = stringBuilder.toString();
        // For channel "free" and id 7, the label is "home_1_free_ad_7". Unlike the book actions,
        // it stores no source-page string before opening.
        BEvent.gaEvent("NativeStoreActivity", eventName, eventName + "_ad_" + this.entity.mID, null);
        StoreNavigator.openStoreItem(this.adapter.channelName, this.entity.getValueType(), this.entity, this.view);
    }
}
