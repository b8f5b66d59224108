/*
 * Delivers a loaded avatar to a SingleCommentItemView. It shows the bitmap only when the bitmap
 * passes the recycled check and the view's avatar tag equals the URL the response was requested
 * for. The tag is read before the recycled check. A view without the tag drops the result, and
 * errors are ignored.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.read.R;
import util.BitmapUtil;

class CommentAvatarLoadListener implements ImageListener {


    final BaseStoreAdapter outer;
    final SingleCommentItemView view;

    CommentAvatarLoadListener(BaseStoreAdapter outer, SingleCommentItemView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean is) {
        Object tag = view.getTag(R.id.store_volley_image_avatar_tag);
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        if (tag == null) {
            return;
        }

        //请求的url和接受到返回的url不同时，不进行显示
        if (tag.equals(imageContainer.getRequestUrl())) {
            view.setAvatarBitmap(imageContainer.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
