/*
 * Receives a loaded cover image for one slot of the view and stores it only if that slot still
 * expects the image, then asks for a redraw; load errors are ignored.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import util.BitmapUtil;

class GuessLikeImageListener implements ImageListener {
    final GuessLikeView view;
    final int index;
    final String key;

    GuessLikeImageListener(GuessLikeView guessLikeView, int i, String s) {
        view = guessLikeView;
        index = i;
        key = s;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // The arrays may have been cleared or shrunk since the request, so the slot is
        // bounds-checked first.
        if (view.covers == null || view.coverKeys == null || index >= view.covers.length ||
                index >= view.coverKeys.length) {
            return;
        }
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        if (!response.cacheKey.equals(key)) {
            return;
        }
        // The slot may have been reassigned to another cover while this image loaded; a stale
        // image is dropped.
        if (key.equals(view.coverKeys[index])) {
            view.covers[index] = response.bitmap;
            // postInvalidate lets the redraw be requested from a non-UI thread.
            view.postInvalidate();
        }
    }
}
