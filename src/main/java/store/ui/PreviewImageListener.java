/*
 * Image callback for one preview cell that sets the loaded bitmap as its cover only when the
 * bitmap is usable and the cell still shows the requested url.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import util.BitmapUtil;

class PreviewImageListener implements ImageListener {

    final AnimImageView view;
    final PreviewAdapter adapter;

    PreviewImageListener(PreviewAdapter adapter, AnimImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onResponse(final ImageContainer response, boolean isImmediate) {
        // A recycled bitmap is never drawn.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap)) {
            // Only set the cover if the view still shows the requested image
            if (view.getTag() != null && view.getTag().equals(response.getRequestUrl()) == true) {
                view.setCover(response.getBitmap());
            }
        }
    }

    /**
     * Errors are ignored, leaving the cover that bindPreview cleared.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
