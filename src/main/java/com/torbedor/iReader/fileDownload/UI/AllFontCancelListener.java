/*
 * Dialog cancel callback that cancels the host activity's pending font request, if one exists when
 * the dialog is cancelled.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.app.APP;

class AllFontCancelListener implements APP.CancelCallback {
    final ActivityAllFont activity;

    AllFontCancelListener(ActivityAllFont host) {
        activity = host;
    }

    @Override
    public void onCancel(Object dialog) {
        if (activity.fontRequest != null) activity.fontRequest.cancel();
    }
}
