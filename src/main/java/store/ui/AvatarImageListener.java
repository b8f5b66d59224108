/*
 * Sets a comment row's avatar when its image load finishes. The bitmap is applied only if it is
 * not recycled, the response URL equals the requested one, and that URL ends with the string
 * tagged on the avatar view. A failed load leaves the view unchanged.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class AvatarImageListener implements ImageListener {

        final CommentListAdapter adapter;

        final String imageUrl;

        final CommentListAdapter.CommentHolder holder;

        AvatarImageListener(CommentListAdapter adapter, String imageUrl, CommentListAdapter.CommentHolder holder) {
            this.adapter = adapter;
            this.imageUrl = imageUrl;
            this.holder = holder;
        }

        @Override
        public void onErrorResponse(ErrorVolley error) {

        }

        @Override
        public void onResponse(ImageContainer response, boolean isImmediate) {
            if (!BitmapUtil.isBitmapRecycled(response.bitmap) && response.requestUrl.equals(imageUrl)
                    && imageUrl.endsWith((String) holder.avatar.getTag())) {
                holder.avatar.setImageBitmap(response.bitmap);
            }
        }
    }
