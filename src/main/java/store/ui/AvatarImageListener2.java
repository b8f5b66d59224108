/*
 * Receives image-cache callbacks for one avatar request and shows the loaded bitmap in the given
 * avatar view. A recycled bitmap is dropped, as is a response whose request URL differs from the
 * URL given at construction, and errors are ignored.
 */
package store.ui;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class AvatarImageListener2 implements ImageListener {
    final BookDetailAdapter detail;
    final String url;
    final VipAvatarCircleImageView avatarView;

    AvatarImageListener2(BookDetailAdapter detail, String url, VipAvatarCircleImageView avatarView) {
        this.detail = detail;
        this.url = url;
        this.avatarView = avatarView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean b) {
        if (BitmapUtil.isBitmapRecycled(imageContainer.bitmap)) {
            return;
        }

        // Keeps a response for some other URL from replacing the avatar.
        if (imageContainer.requestUrl.equals(url)) {
            avatarView.setImageBitmap(imageContainer.bitmap);
            avatarView.invalidate();
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {}
}
