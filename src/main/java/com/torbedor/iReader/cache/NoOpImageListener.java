/*
 * Image listener that ignores both callbacks; ImageLoader substitutes it for a null listener so
 * request code can call it without null checks.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

class NoOpImageListener implements ImageListener {

    final ImageLoader loader;

    NoOpImageListener(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
    }
}
