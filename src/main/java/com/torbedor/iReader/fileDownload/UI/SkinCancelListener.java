/*
 * When the app-level cancel callback fires, cancels the skin activity's loader if it has one. A
 * null loader makes the cancel do nothing.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.app.APP;

class SkinCancelListener implements APP.AppCancelCallback {
    final ActivitySkin activity;

    SkinCancelListener(ActivitySkin activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Object obj) {
        if (activity.loader != null) {
            activity.loader.cancel();
        }
    }
}
