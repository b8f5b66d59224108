package store.ui;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Puts a loaded bitmap into the view with the given id; position holds a view id, not a row index.
 */
class HolderImageListener implements ImageListener {

    final RecyclerHolder holder;
    final int position;

    HolderImageListener(RecyclerHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onResponse(final ImageContainer response, boolean isImmediate) {
        ImageView view = holder.findView(position);
        // Recycled bitmaps are skipped, since drawing them throws; errors change nothing.
        if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
            view.setImageBitmap(response.getBitmap());
        }
    }


    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
