/*
 * Posted by AnimationEndListener once its animation ends. It sets the detail activity's
 * introContainer to GONE, so the container no longer takes layout space.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class HideViewRunnable implements Runnable {
    final AnimationEndListener listener;

    HideViewRunnable(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.detail.introContainer.setVisibility(View.GONE);
    }
}
