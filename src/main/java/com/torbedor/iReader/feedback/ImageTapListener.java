/*
 * Tap handler on the image itself that, like the frame listener, asks ActivityZoomImage to hide
 * the image.
 */
package com.torbedor.iReader.feedback;

import android.view.View;

class ImageTapListener implements View.OnClickListener {
 
    final ActivityZoomImage activity;
    
    ImageTapListener(ActivityZoomImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideImage();
    }
}
