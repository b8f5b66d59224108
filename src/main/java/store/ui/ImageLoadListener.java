/*
 * Receives an icon download for one CategoryItemView. It shows the image with animation only if
 * the bitmap is not recycled and the view's tag still equals the request URL. A mismatch means the
 * view was rebound to another row, so the image is dropped. Errors are ignored, which leaves the
 * icon cleared.
 */
package store.ui;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;

import util.BitmapUtil;

class ImageLoadListener implements ImageListener {
    final CategoryAdapter owner;
    final CategoryItemView view;

    ImageLoadListener(CategoryAdapter owner, CategoryItemView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.bitmap;
        if (!BitmapUtil.isBitmapRecycled(bitmap)) {
            if(view.getTag().equals(response.getRequestUrl())){
                view.setBitmapWithAnimation(bitmap);
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
