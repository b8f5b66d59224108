/*
 * Receives an avatar image for a comment row and sets it on the row's comment icon only if it
 * still belongs there.
 */
package store.ui;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import util.BitmapUtil;

class CommentAvatarImageListener implements ImageListener {
    final BaseStoreAdapter adapter;
    final String expectedUrl;
    final RecyclerHolder holder;

    CommentAvatarImageListener(BaseStoreAdapter baseStoreAdapter, RecyclerHolder recyclerHolder, String expectedUrl) {
        this.adapter = baseStoreAdapter;
        this.holder = recyclerHolder;
        this.expectedUrl = expectedUrl;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        VipAvatarCircleImageView vipAvatarCircleImageView = (VipAvatarCircleImageView) this.holder.findView(R.id.comment_icon);
        // All three checks must pass: the bitmap is not recycled, the response is for the URL this
        // listener asked for, and that URL ends with the icon's current tag. This way a row
        // rebound to another comment keeps its own avatar.
        if (!BitmapUtil.isBitmapRecycled(imageContainer.bitmap) && imageContainer.requestUrl.equals(this.expectedUrl) && this.expectedUrl.endsWith((String) vipAvatarCircleImageView.getTag())) {
            vipAvatarCircleImageView.setImageBitmap(imageContainer.bitmap);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }
}
