/*
 * Receives the results of the check run by linkDiagnoser and posts them to the activity's
 * mHandler. Non-null items go to LinkTipUpdater, null ones are dropped, and errors go to
 * LinkErrorUpdater.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import app.net.diagnose.DiagnoseTask;

class LinkResultListener implements DiagnoseTask.Callback<DiagnoseDetailItem> {
    final ActivityNetworkDiagnose activity;

    LinkResultListener(ActivityNetworkDiagnose diagnoseActivity) {
        this.activity = diagnoseActivity;
    }

    @Override
    public void onSuccess(DiagnoseDetailItem item) {
        if (item != null) {
            activity.mHandler.post(new LinkTipUpdater(this, item));
        }
    }

    @Override
    public void onError(DiagnoseException exception) {
        // The error path clears resultNormal for the final summary, then stops linkDiagnoser and
        // removes it from taskManager before the failure is shown.
        activity.resultNormal = false;
        activity.linkDiagnoser.stop();
        activity.taskManager.remove(activity.linkDiagnoser);
        activity.mHandler.post(new LinkErrorUpdater(this, exception));
    }
}
