/*
 * Sets a topic row's cover image once its bitmap loads. The bitmap is applied only if it is not
 * recycled, the response came for the stored url, and the cover view is still tagged with exactly
 * that url. This way a row rebound to another topic keeps its own image. Errors are ignored.
 */
package store.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener {

        final CommentListAdapter adapter;

        final String url;

        final CommentListAdapter.TopicHolder holder;

        CoverImageListener(CommentListAdapter adapter, String url, CommentListAdapter.TopicHolder holder) {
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
                    && url.equals(holder.coverImage.getTag())) {
                holder.coverImage.setImageBitmap(response.bitmap);
            }
        }
    }
