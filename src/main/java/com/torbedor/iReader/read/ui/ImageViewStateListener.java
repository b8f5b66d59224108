/*
 * Watches the pinch image view and reacts only to its dismissal, which clears the activity's
 * noteMenu field. Share and show events are ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.extension.view.PinchImageView;

class ImageViewStateListener  implements PinchImageView.onImageViewStateChangeListener {
    final Activity_BookBrowser_TXT activity;

    ImageViewStateListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onShareShow() {
    }

    @Override
    public void onShareHide() {
    }

    @Override
    public void onImageViewShow() {
    }

    @Override
    public void onImageViewDismiss() {
        this.activity.noteMenu = null;
    }
}
