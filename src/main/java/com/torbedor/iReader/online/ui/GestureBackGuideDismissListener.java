/*
 * Click handler for the gesture-back guide content; it dismisses the manager's guideWindow through
 * the runnable that created it.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

class GestureBackGuideDismissListener implements android.view.View.OnClickListener {
    final GestureBackGuideRunnable guideRunnable;
    
    GestureBackGuideDismissListener(GestureBackGuideRunnable guideRunnable) {
        this.guideRunnable = guideRunnable;
    }

    @Override
    public void onClick(View v) {
        // guideWindow is always set before this listener is attached, so it is non-null whenever a
        // click can arrive.
        guideRunnable.manager.guideWindow.dismiss();
    }
}
