/*
 * Delivers a loaded bitmap to a topic row's avatar view. It is set only when the bitmap is not
 * recycled, the response URL equals the stored url, and that url exactly equals the avatar view's
 * tag. Load errors are ignored.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class AvatarImageListenerB implements ImageListener {

        final CommentListAdapter adapter;

        final String url;

        final CommentListAdapter.TopicHolder holder;

        AvatarImageListenerB(CommentListAdapter adapter, String url, CommentListAdapter.TopicHolder holder) {
            this.adapter = adapter;
            this.url = url;
            this.holder = holder;
        }

        @Override
        public void onErrorResponse(ErrorVolley error) {

        }

        @Override
        public void onResponse(ImageContainer response, boolean isImmediate) {
            // This is an exact tag equality check, unlike the suffix match that
            // AvatarImageListener uses for comment rows.
            if (!BitmapUtil.isBitmapRecycled(response.bitmap) && response.requestUrl.equals(url)
                    && url.equals(holder.avatar.getTag())) {
                holder.avatar.setImageBitmap(response.bitmap);
            }
        }
    }
