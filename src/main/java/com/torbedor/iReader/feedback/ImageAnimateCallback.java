/*
 * Links the image frame's animation events to ActivityZoomImage: the zoom view becomes visible
 * when the show animation fires, and the activity finishes once hiding completes.
 */
package com.torbedor.iReader.feedback;

import android.view.View;

import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;

class ImageAnimateCallback implements AnimateImageFrameLayout.ImageAnimateListener {

    final ActivityZoomImage activity;
    
    ImageAnimateCallback(ActivityZoomImage activity) {
        this.activity = activity;
    }
    
    @Override
    public void onShow() {
        activity.zoomImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        activity.finish();
    }
}
