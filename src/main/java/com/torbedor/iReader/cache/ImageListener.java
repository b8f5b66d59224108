package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.Response;

/**
 * Gets the image of a request: onResponse once at once (isImmediate true, the bitmap may still be
 * null) and again when the bitmap has arrived, or onErrorResponse when it could not be had.
 */
public interface ImageListener extends Response.ErrorListener {
    void onResponse(ImageContainer response, boolean isImmediate);
}
