/*
 * Receives the result of a banner request started by SubjectAdapter and places the bitmap on the
 * row's view.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

import util.BitmapUtil;

class SubjectImageListener implements ImageListener {

    final SubjectItemView itemView;
    final SubjectAdapter adapter;

    SubjectImageListener(SubjectAdapter adapter, SubjectItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    /**
     * Errors are ignored, so the default image set at bind time remains.
     */
    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {

    }

    /**
     * The tag checked below is written on every bind before the request starts, so a row rebound
     * to another subject ignores this late answer. A recycled bitmap is skipped as well.
     */
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Only apply the bitmap if the view still shows the requested url
        if (!BitmapUtil.isBitmapRecycled(response.bitmap)
                && itemView.getTag(R.id.store_volley_image_tag) != null
                && itemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
            itemView.setBitmap(response.getBitmap());
        }
    }

}
