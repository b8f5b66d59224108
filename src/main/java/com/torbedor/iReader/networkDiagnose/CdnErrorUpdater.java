/*
 * Shows a failed check in the CDN rows of the diagnose screen. IpResultListener.onError posts this
 * runnable to the activity's mHandler. run sets the CDN IP and speed views to the abnormal texts
 * in the error color, using the time carried by the DiagnoseException.
 */
package com.torbedor.iReader.networkDiagnose;

import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class CdnErrorUpdater implements Runnable {
    final IpResultListener listener;
    final DiagnoseException exception;

    CdnErrorUpdater(IpResultListener resultListener, DiagnoseException diagnoseException) {
        this.listener = resultListener;
        this.exception = diagnoseException;
    }

    @Override
    public void run() {
        this.listener.activity.cdnIpView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_cdn_abnormal));
        this.listener.activity.cdnIpView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_btn_e8554d));
        TextView speedView = this.listener.activity.cdnSpeedView;
        long time = this.exception.getTime();
        // The shown time adds a third of the activity's extraDelay to the measured time, so a 120
        // ms error with extraDelay 90 displays as "150/ms".
        long shownTime = time + this.listener.activity.extraDelay / 3;
        speedView.setText(shownTime + "/ms " + APP.getString(app.resources.ResourceIds.stringIds.diagnose_abnormal));
        this.listener.activity.cdnSpeedView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_btn_e8554d));
    }
}
