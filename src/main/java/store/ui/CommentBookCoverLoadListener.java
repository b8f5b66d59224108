/*
 * Shows a loaded book cover on an ImageView from the comment area. The bitmap must not be
 * recycled, and the view's store_comment_book_cover tag must still equal the request URL.
 */
package store.ui;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;
import util.BitmapUtil;

class CommentBookCoverLoadListener implements ImageListener {

    final BaseStoreAdapter outer;
    final ImageView view;

    CommentBookCoverLoadListener(BaseStoreAdapter outer, ImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean is) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_comment_book_cover) == null) {
            return;
        }

        // A view that has since been tagged with another URL ignores this reply, so an old cover
        // cannot replace a newer one.
        if (view.getTag(R.id.store_comment_book_cover).equals(imageContainer.getRequestUrl())) {
            view.setImageBitmap(imageContainer.getBitmap());
        }
    }

    /**
     * Failures are ignored, so the view keeps whatever image it already had.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
