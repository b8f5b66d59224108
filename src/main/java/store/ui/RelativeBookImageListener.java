/*
 * Delivers a loaded cover to a related-book item once the image cache responds; errors are ignored
 * and recycled bitmaps are dropped.
 */
package store.ui;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.widget.BlurHelper;
import com.torbedor.read.R;

import util.BitmapUtil;

class RelativeBookImageListener implements ImageListener {
    final BookDetailAdapter detail;
    final RelativeBookItem bookItem;
    final String coverUrl;

    RelativeBookImageListener(BookDetailAdapter detail, RelativeBookItem bookItem, String coverUrl) {
        this.detail = detail;
        this.bookItem = bookItem;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        // The item's image tag must still equal the response's request URL, so a response for a
        // cover the item no longer shows is discarded.
        if (bookItem.getTag(R.id.store_volley_image_tag) != null && bookItem.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl()) ) {
            // Items flagged by isKrForbid get a blurred bitmap built from coverUrl instead of the
            // downloaded one.
            if (bookItem.isKrForbid()) {
                Bitmap blurBitmap = BlurHelper.blurBitmapFromPath(coverUrl);
                bookItem.setCover(blurBitmap);
            } else {
                bookItem.setCover(imageContainer.getBitmap());
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {}
}
