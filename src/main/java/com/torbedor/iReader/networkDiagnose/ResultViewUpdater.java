/*
 * Shows the final diagnosis result. It reads resultNormal, which the IP and link listeners clear
 * on any error, and picks either the grey normal text or the red abnormal text. It then makes the
 * result and share containers visible and passes the same value to resultListener.onFinish. The
 * flag is read when the runnable runs, so an error that clears it afterwards is not reflected.
 */
package com.torbedor.iReader.networkDiagnose;

import android.view.View;

import com.torbedor.iReader.app.APP;

class ResultViewUpdater implements Runnable {
    final ActivityNetworkDiagnose.ActivityHolder activityRef;

    ResultViewUpdater(ActivityNetworkDiagnose.ActivityHolder holder) {
        this.activityRef = holder;
    }

    @Override
    public void run() {
        if (this.activityRef.outer.resultNormal) {
            this.activityRef.outer.resultTextView.setTextColor(this.activityRef.outer.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_text_666666));
            this.activityRef.outer.resultTextView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_result_normal));
        } else {
            this.activityRef.outer.resultTextView.setTextColor(this.activityRef.outer.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_btn_e8554d));
            this.activityRef.outer.resultTextView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_result_abnormal));
        }

        this.activityRef.outer.resultContainer.setVisibility(View.VISIBLE);
        this.activityRef.outer.shareContainer.setVisibility(View.VISIBLE);
        this.activityRef.outer.resultListener.onFinish(this.activityRef.outer.resultNormal);
    }
}
