/*
 * Puts a loaded portrait bitmap into a CircleImageView when the bitmap passes the recycled check
 * and the view's store_comment_book_protrait tag equals the request URL. A missing tag or a
 * different URL drops the result, so a reused view never shows the portrait of a previous item.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;
import util.BitmapUtil;

class CommentPortraitLoadListener implements ImageListener {

    final BaseStoreAdapter outer;
    final CircleImageView view;

    CommentPortraitLoadListener(BaseStoreAdapter outer, CircleImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean is) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_comment_book_protrait) == null) {
            return;
        }

        if (view.getTag(R.id.store_comment_book_protrait).equals(imageContainer.getRequestUrl())) {
            view.setImageBitmap(imageContainer.getBitmap());
        }
    }

    /**
     * There is no failure handling, so the view keeps its previous image.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
