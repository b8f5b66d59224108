/*
 * Click handler that asks the owning ActivityZoomImage to hide its image when the surrounding
 * frame is tapped.
 */
package com.torbedor.iReader.feedback;

import android.view.View;

class FrameClickListener implements View.OnClickListener {

    final ActivityZoomImage activity;
    
    FrameClickListener(ActivityZoomImage activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideImage();
    }
}
