/*
 * Opens a StoreImageBean from an image item, first setting its pre-page info to the manybooks
 * label followed by the bean's value. For example, value 7 gives pp:channel_pt:manybooks_pi:7. The
 * stored ImageView is passed as the source view.
 */
package store.ui;

import android.view.View;
import android.widget.ImageView;

import app.bookstore.util.StoreNavigator;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;

class StoreImageClickItem extends BaseStoreAdapter.StoreClickListener {

    final BaseStoreAdapter outer;
    final StoreImageBean bean;
    final ImageView view;

    StoreImageClickItem(BaseStoreAdapter outer, String ga, int position, StoreImageBean bean, ImageView view) {
        super(ga, position);
        this.outer = outer;
        this.bean = bean;
        this.view = view;

    }

    @Override
    public void onClick(View view) {
        if (bean != null) {
            bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.getValue());
        }
        StoreNavigator.openStoreItem(outer.channelId, bean.getValueType(), bean, this.view);
    }
}
