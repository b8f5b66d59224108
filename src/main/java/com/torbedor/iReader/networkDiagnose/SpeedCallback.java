/*
 * Forwards the speed step's result or error to the activity's mHandler, wrapped in SpeedOkUpdater
 * or SpeedErrorUpdater.
 */
package com.torbedor.iReader.networkDiagnose;

import app.net.diagnose.DiagnoseTask;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

class SpeedCallback implements DiagnoseTask.ResultListener<DiagnoseExtraItem> {
    SpeedCallback(ActivityNetworkDiagnose ctx) {
        activity = ctx;
    }

    @Override
    public void onResult(DiagnoseExtraItem result) {
        // Unlike the DNS callback, this posts a null result too, with no check here.
        activity.mHandler.post(new SpeedOkUpdater(this,result));
    }

    @Override
    public void onError(DiagnoseException e) {
        activity.mHandler.post(new SpeedErrorUpdater(this,e));
    }

    final ActivityNetworkDiagnose activity;
}
