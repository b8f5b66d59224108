/*
 * Receives the image cache's load result for ActivityZoomImage: on success it replaces the
 * progress indicator with the loaded bitmap, and on failure it shows a load-error toast and closes
 * the activity.
 */
package com.torbedor.iReader.feedback;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

class ImageLoadCallback implements ImageListener {

    final ActivityZoomImage activity;
    
    ImageLoadCallback(ActivityZoomImage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A response without a bitmap leaves the progress indicator and the hidden zoom view as
        // they are, whatever isImmediate says.
        if (response.bitmap != null) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.zoomImageView.setVisibility(View.VISIBLE);
            activity.zoomImageView.setImageBitmap(response.bitmap);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        APP.showToast(R.string.chapter_page_load_error);
        activity.finish();
    }
}
