/*
 * Sets the cover on a SingleCommentItemView when a load completes, using the
 * store_volley_image_tag tag as the guard. The bitmap is shown only if it is not recycled and the
 * tag still equals the request URL. This stops an old response from replacing the cover of a view
 * reused for another item.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.read.R;
import util.BitmapUtil;

class CommentItemCoverLoadListener implements ImageListener {

    final BaseStoreAdapter outer;
    final SingleCommentItemView view;

    CommentItemCoverLoadListener(BaseStoreAdapter outer, SingleCommentItemView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean is) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (view.getTag(R.id.store_volley_image_tag) == null) {
            return;
        }

        if (view.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
            view.setCover(imageContainer.getBitmap());
        }
    }

    /**
     * Errors leave the current cover untouched.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
