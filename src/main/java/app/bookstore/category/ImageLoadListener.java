/*
 * Receives a category icon from the image loader and puts it on the one item image view it was
 * created for.
 */
package app.bookstore.category;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import util.BitmapUtil;

class ImageLoadListener implements ImageListener {

    private final CategoryHomeFragment fragment;
    private final ImageView imageView;

    ImageLoadListener(CategoryHomeFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.bitmap;
        // Null or recycled results, as BitmapUtil reports them, are ignored and the view is left
        // as it was.
        if (BitmapUtil.isBitmapRecycled(bitmap)) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
