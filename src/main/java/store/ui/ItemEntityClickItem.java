/*
 * Opens a StoreCustomBean.ItemEntity from a picture item, after first recording in its pre-page
 * info where the click came from.
 */
package store.ui;

import android.view.View;
import android.widget.ImageView;

import app.bookstore.util.StoreNavigator;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;

class ItemEntityClickItem extends BaseStoreAdapter.StoreClickListener {

    final BaseStoreAdapter outer;
    final StoreCustomBean.ItemEntity entity;
    final ImageView view;

    ItemEntityClickItem(BaseStoreAdapter outer, String ga, int position, StoreCustomBean.ItemEntity entity, ImageView view) {
        super(ga, position);
        this.outer = outer;
        this.entity = entity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (entity != null) {
            StringBuilder builder = new StringBuilder();
            // Example: a parent bean with mID 12 gives pp:channel_pt:picture_pi:12, and with no
            // parent the text ends at picture_pi:.
            builder.append("pp:channel_pt:picture_pi:").append((entity.getParentBean() == null) ? ""
                : entity.getParentBean().mID);
            entity.setPrePageInfo(builder.toString());
        }
        // The stored ImageView is handed to the navigator as the source view.
        StoreNavigator.openStoreItem(outer.channelId, entity.getValueType(), entity, this.view);
    }
}
