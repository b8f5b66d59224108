/*
 * Relays the check callbacks for the link speed view to the activity's mHandler. Every success,
 * including a null item, goes to SecondSpeedOkUpdater, which handles null, and errors go to
 * SecondSpeedErrorUpdater. Neither path changes resultNormal.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

import app.net.diagnose.DiagnoseTask;

class SpeedResultListener implements DiagnoseTask.Callback<DiagnoseExtraItem> {
    final ActivityNetworkDiagnose activity;

    SpeedResultListener(ActivityNetworkDiagnose diagnoseActivity) {
        this.activity = diagnoseActivity;
    }

    @Override
    public void onSuccess(DiagnoseExtraItem item) {
        activity.mHandler.post(new SecondSpeedOkUpdater(this, item));
    }

    @Override
    public void onError(DiagnoseException exception) {
        activity.mHandler.post(new SecondSpeedErrorUpdater(this, exception));
    }
}
