/*
 * Shows a failed check in the link rows. LinkResultListener.onError posts this runnable to the
 * activity's mHandler. It sets the link IP and speed views to the abnormal texts in the error
 * color and shows the exception's time.
 */
package com.torbedor.iReader.networkDiagnose;

import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class LinkErrorUpdater implements Runnable {
    final LinkResultListener listener;
    final DiagnoseException exception;

    LinkErrorUpdater(LinkResultListener resultListener, DiagnoseException diagnoseException) {
        this.listener = resultListener;
        this.exception = diagnoseException;
    }

    @Override
    public void run() {
        // If the link host has not been shown yet, startLinkDiagnose is called before the views
        // are updated.
        if (!this.listener.activity.linkHostShown) {
            this.listener.activity.startLinkDiagnose();
        }

        this.listener.activity.linkIpView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_link_abnormal));
        this.listener.activity.linkIpView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_btn_e8554d));
        TextView speedView = this.listener.activity.linkSpeedView;
        long time = this.exception.getTime();
        // As in CdnErrorUpdater, a third of extraDelay is added, so a 200 ms error with extraDelay
        // 60 shows "220/ms".
        long shownTime = time + this.listener.activity.extraDelay / 3;
        speedView.setText(shownTime + "/ms " + APP.getString(app.resources.ResourceIds.stringIds.diagnose_abnormal));
        this.listener.activity.linkSpeedView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_btn_e8554d));
    }
}
