/*
 * Close button handler for the back-home guide; it dismisses the popup stored on the manager by
 * BackHomeGuideRunnable.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class GuideCloseClickListener implements android.view.View.OnClickListener {
    
    final BackHomeGuideRunnable guideRunnable;
    
    GuideCloseClickListener (BackHomeGuideRunnable guideRunnable) {
        this.guideRunnable = guideRunnable;
    }

    @Override
    public void onClick(View v) {
        guideRunnable.manager.popup.dismiss();
    }

}
