/*
 * Applies a finished cover load to a CommonItemView through setCover, guarded like the other store
 * load listeners. Recycled bitmaps are skipped, and the store_volley_image_tag tag must be present
 * and equal to the request URL.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.read.R;
import util.BitmapUtil;

class CommonItemCoverLoadListener implements ImageListener {
    final BaseStoreAdapter outer;
    final CommonItemView view;

    CommonItemCoverLoadListener(BaseStoreAdapter outer, CommonItemView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer container, boolean is) {
        if (BitmapUtil.isBitmapRecycled(container.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_volley_image_tag) == null) {
            return;
        }

        if (view.getTag(R.id.store_volley_image_tag).equals(container.getRequestUrl())) {
            view.setCover(container.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
