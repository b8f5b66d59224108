/*
 * Handles a tap on a single-book row. It records a source-page string on the entity, opens it
 * through StoreNavigator with the tapped view, then logs an analytics event.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;

class SingleBookAction extends BaseStoreAdapter.StoreClickListener {
    final BaseStoreAdapter adapter;
    final SingleBookEntity entity;

    SingleBookAction(BaseStoreAdapter baseStoreAdapter, String str, int i, SingleBookEntity singleBookEntity) {
        super(str, i);
        this.adapter = baseStoreAdapter;
        this.entity = singleBookEntity;
    }

    @Override
    public void onItemClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pp:channel_pt:onebook_pi:");
        stringBuilder.append(this.entity.mID);
        // For example, id 42 gives "pp:channel_pt:onebook_pi:42". It is set before opening, while
        // the event is sent only after openStoreItem returns.
        this.entity.setPrePageInfo(stringBuilder.toString());
        StoreNavigator.openStoreItem(this.adapter.channelName, this.entity.getValueType(), this.entity, view);
        stringBuilder = new StringBuilder();
        stringBuilder.append("home_1_");
        stringBuilder.append(this.adapter.channelName);
        String eventName = stringBuilder.toString();
        BEvent.gaEvent("NativeStoreActivity", eventName, eventName + "_booklist_" + this.entity.mID, null);
    }
}
