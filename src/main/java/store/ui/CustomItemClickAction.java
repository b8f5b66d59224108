/*
 * Opens a custom-section item through StoreNavigator when its text view is tapped, using the
 * channel name the adapter holds at that moment. It logs no analytics event and stores no
 * source-page string.
 */
package store.ui;

import android.view.View;
import android.widget.TextView;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;

class CustomItemClickAction extends BaseStoreAdapter.StoreClickListener {
    final BaseStoreAdapter adapter;
    final StoreCustomBean.ItemEntity item;
    final TextView view;

    CustomItemClickAction(BaseStoreAdapter baseStoreAdapter, String str, int i, StoreCustomBean.ItemEntity itemEntity, TextView textView) {
        super(str, i);
        this.adapter = baseStoreAdapter;
        this.item = itemEntity;
        this.view = textView;
    }

    @Override
    public void onItemClick(View view) {
        StoreNavigator.openStoreItem(this.adapter.channelName, this.item.getValueType(), this.item, this.view);
    }
}
