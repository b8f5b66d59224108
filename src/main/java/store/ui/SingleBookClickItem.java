/*
 * Handles taps on a single-book item. It logs an analytics event, records in the entity the zone
 * the tap came from, and then opens the entity through StoreNavigator.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import app.bookstore.util.StoreNavigator;

class SingleBookClickItem extends BaseStoreAdapter.StoreClickListener {

    final BaseStoreAdapter outer;
    final SingleBookEntity entity;
    final boolean isBookCover;
    final CommonItemView itemView;

    SingleBookClickItem(BaseStoreAdapter outer, String ga, int position, SingleBookEntity entity, boolean isBookCover, CommonItemView itemView) {
        super(ga, position);
        this.outer = outer;
        this.entity = entity;
        this.isBookCover = isBookCover;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // Example: channel 5 and entity id 100 give the zone home_1_5 and the click id
        // home_1_5_booklist_100.
        String clickZone = "home_1_" + outer.channelId;
        String clickID = clickZone + "_booklist_" + entity.mID;
        BEvent.gaEvent("NativeStoreActivity", clickZone, clickID, null);

        // Cover taps and text taps get different pre-page info. Only a cover tap passes itemView
        // to the navigator, and a text tap passes null.
        if (isBookCover) {
            entity.setPrePageInfo("pp:channel_pt:onebook_pi:" + entity.mID);
        } else {
            entity.setPrePageInfo("pp:channel_pt:onebooktext_pi:" + entity.mID);
        }
        StoreNavigator.openStoreItem(outer.channelId, entity.getValueType(), entity, isBookCover ? itemView : null);
    }
}
