/*
 * Click listener for a BaseEntity shown in a CenterTextImageView. It opens the entity through
 * StoreNavigator, passing the adapter's channel id and the entity's value type.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;

class EntityClickItem extends BaseStoreAdapter.StoreClickListener {

    final BaseStoreAdapter outer;
    final BaseEntity entity;
    final CenterTextImageView view;

    EntityClickItem(BaseStoreAdapter outer, String ga, int position, BaseEntity entity, CenterTextImageView view) {
        super(ga, position);
        this.outer = outer;
        this.entity = entity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The stored CenterTextImageView, not the clicked view, is handed to the navigator.
        StoreNavigator.openStoreItem(outer.channelId, entity.getValueType(), entity, this.view);
    }
}
