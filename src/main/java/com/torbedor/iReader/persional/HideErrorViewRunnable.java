/*
 * Hides the lazily inflated error view on the activity, and does nothing if that view has never
 * been inflated.
 */
package com.torbedor.iReader.persional;

import android.view.View;

class HideErrorViewRunnable implements Runnable {
    final ActivityPersional activity;

    HideErrorViewRunnable(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.errorView != null)
            activity.errorView.setVisibility(View.GONE);
    }
}
