/*
 * Receives the full-size cartoon bitmap from the image loader, puts it on the fragment's zoom view
 * and hides the spinner. Load errors do nothing, so the spinner and any small preview stay in
 * place.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CartoonImageListener implements ImageListener {
    final CartoonDetailFragment fragment;

    CartoonImageListener(CartoonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        if (!BitmapUtil.isBitmapRecycled(container.bitmap)) {
            fragment.imageView.setVisibility(View.VISIBLE);
            fragment.imageView.setImageBitmap(container.getBitmap());
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
