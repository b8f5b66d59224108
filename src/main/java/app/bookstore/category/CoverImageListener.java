/*
 * Receives a cover bitmap for the book detail page and posts a task to apply it, but only when the
 * bitmap has not been recycled and the response is for the URL this listener was made for; errors
 * are ignored.
 */
package app.bookstore.category;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener {
    final BookDetailFragment page;
    final String coverUrl;

    CoverImageListener(BookDetailFragment page, String coverUrl) {
        this.page = page;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        if (BitmapUtil.isBitmapRecycled(container.bitmap)) {
            return;
        }
        if (container.requestUrl.equals(coverUrl)) {
            page.handler.post(new BitmapApplyTask(CoverImageListener.this, container));
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
