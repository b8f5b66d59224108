/*
 * Delivers a loaded banner bitmap to its StoreADImageView, but only while the view still shows the
 * banner that asked for it.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import util.BitmapUtil;

class StoreImageListener implements ImageListener {
    final StoreImageAdapter adapter;
    final StoreADImageView view;

    StoreImageListener(StoreImageAdapter storeImageAdapter, StoreADImageView storeADImageView) {
        this.adapter = storeImageAdapter;
        this.view = storeADImageView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The view's URL tag must match the response URL. A rebound view has a different tag, so a
        // late image is dropped, and failures leave the placeholder in place.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && this.view.getTag(R.id.store_volley_image_tag) != null && this.view.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
            this.view.setImageBitmap(imageContainer.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }
}
