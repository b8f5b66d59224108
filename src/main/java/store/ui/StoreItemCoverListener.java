/*
 * Delivers a loaded cover to a book row's StoreItemView, with the same stale-response check used
 * for banners.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreItemView;
import com.torbedor.read.R;

import util.BitmapUtil;

class StoreItemCoverListener implements ImageListener {
    final BookListAdapter2 adapter;
    final StoreItemView view;

    StoreItemCoverListener(BookListAdapter2 bookListAdapter2, StoreItemView storeItemView) {
        this.adapter = bookListAdapter2;
        this.view = storeItemView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean z) {
        Object tag = this.view.getTag(R.id.store_volley_image_tag);
        // Only a non-recycled bitmap whose request URL equals the view's current URL tag is shown.
        // On error nothing changes, leaving the cleared cover.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && tag != null && tag.equals(imageContainer.getRequestUrl())) {
            this.view.setCover(imageContainer.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }
}
