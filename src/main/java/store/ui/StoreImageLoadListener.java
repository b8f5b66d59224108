/*
 * Sets a loaded bitmap on a store ImageView only when the bitmap is not recycled and the view's
 * store_volley_image_tag tag still equals the request URL. A reused view therefore keeps the image
 * of the item it now shows.
 */
package store.ui;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;
import util.BitmapUtil;

class StoreImageLoadListener implements ImageListener {

    final BaseStoreAdapter outer;
    final ImageView view;

    StoreImageLoadListener(BaseStoreAdapter outer, ImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer container, boolean is) {
        if (BitmapUtil.isBitmapRecycled(container.bitmap)) {
            return;
        }

        // 请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_volley_image_tag) == null) {
            return;
        }

        if (view.getTag(R.id.store_volley_image_tag).equals(container.getRequestUrl())) {
            view.setImageBitmap(container.getBitmap());
        }
    }

    /**
     * Load failures are ignored, and the view keeps its current image.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
