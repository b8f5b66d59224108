/*
 * Image-load callback for RecyclerHolder.loadImage that puts a loaded bitmap into one ImageView of
 * the holder, but only if that view still waits for the same url.
 */
package store.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class HolderImageListener implements ImageListener {

    final RecyclerHolder holder;
    /**
     * Holds the view id that loadImage passes, not an adapter position. It keys both pendingUrls
     * and findView.
     */
    final int position;
    final String url;

    HolderImageListener(RecyclerHolder holder, int position, String url) {
        this.holder = holder;
        this.position = position;
        this.url = url;
    }


    @Override
    public void onResponse(final ImageContainer response, boolean isImmediate) {
        // A bitmap for a url the holder no longer shows is dropped.
        if (!TextUtils.equals(url, holder.pendingUrls.get(position))) {
            return;
        }
        ImageView view = holder.findView(position);
        // A null or recycled bitmap is skipped, and the view keeps its current image.
        if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
            view.setImageBitmap(response.getBitmap());
        }
    }


    /**
     * Failures are ignored, and the view keeps whatever it showed.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
