/*
 * Delivers tag images with the same guard as the other store image listeners. The bitmap goes to
 * the ImageView only when it is not recycled and the store_volley_image_tag tag matches the
 * request URL.
 */
package store.ui;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;
import util.BitmapUtil;

class StoreTagImageLoadListener implements ImageListener {


    final BaseStoreAdapter outer;
    final ImageView view;

    StoreTagImageLoadListener(BaseStoreAdapter outer, ImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean is) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_volley_image_tag) == null) {
            return;
        }

        if (view.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
            view.setImageBitmap(imageContainer.getBitmap());
        }
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
