/*
 * Receives the DNS step's outcome and posts a runnable to the activity's mHandler, so the
 * activity's delay and IP display are updated there rather than in the callback.
 */
package com.torbedor.iReader.networkDiagnose;

import app.net.diagnose.DiagnoseTask;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseDescItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class DnsCallback implements DiagnoseTask.ResultListener<DiagnoseDescItem> {
    DnsCallback(ActivityNetworkDiagnose ctx) {
        activity = ctx;
    }

    @Override
    public void onResult(final DiagnoseDescItem result) {
        if (result != null) {
            activity.dnsOk = true;
            activity.mHandler.post(new DnsSuccessRunnable(this,result));
        } else {
            activity.dnsOk = false;
        }
    }

    @Override
    public void onError(DiagnoseException e) {
        activity.mHandler.post(new DnsErrorRunnable(this,e));
    }

   final ActivityNetworkDiagnose activity;
}
