/*
 * Sets a topic row's avatar view to a loaded bitmap. This happens only when the bitmap is not
 * recycled, the response came for the stored url, and the avatar view's tag still exactly equals
 * that url. Errors are ignored, and the behavior matches AvatarImageListenerB.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class ThumbImageListener implements ImageListener {

        final CommentListAdapter adapter;

        final String url;

        final CommentListAdapter.TopicHolder holder;

        ThumbImageListener(CommentListAdapter adapter, String url, CommentListAdapter.TopicHolder holder) {
            this.adapter = adapter;
            this.url = url;
            this.holder = holder;
        }

        @Override
        public void onErrorResponse(ErrorVolley error) {

        }

        @Override
        public void onResponse(ImageContainer response, boolean isImmediate) {
            if (!BitmapUtil.isBitmapRecycled(response.bitmap) && response.requestUrl.equals(url)
                    && url.equals(holder.avatar.getTag())) {
                holder.avatar.setImageBitmap(response.bitmap);
            }
        }
    }
