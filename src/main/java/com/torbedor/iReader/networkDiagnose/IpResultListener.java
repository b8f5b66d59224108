/*
 * Receives the results of the check run by ipDiagnoser and moves them onto the activity's
 * mHandler. IpTipUpdater shows each non-null item, and a null item is dropped.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import app.net.diagnose.DiagnoseTask;

class IpResultListener implements DiagnoseTask.Callback<DiagnoseDetailItem> {
    final ActivityNetworkDiagnose activity;

    IpResultListener(ActivityNetworkDiagnose diagnoseActivity) {
        this.activity = diagnoseActivity;
    }

    @Override
    public void onSuccess(DiagnoseDetailItem item) {
        if (item != null) {
            activity.mHandler.post(new IpTipUpdater(this, item));
        }
    }

    @Override
    public void onError(DiagnoseException exception) {
        // An error clears resultNormal for the final summary, then stops ipDiagnoser and removes
        // it from taskManager before CdnErrorUpdater shows the failure.
        activity.resultNormal = false;
        activity.ipDiagnoser.stop();
        activity.taskManager.remove(activity.ipDiagnoser);
        activity.mHandler.post(new CdnErrorUpdater(this, exception));
    }
}
