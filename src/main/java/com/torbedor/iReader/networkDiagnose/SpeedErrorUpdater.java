/*
 * Passes the time from an error that reached AuthorCallback to
 * ActivityNetworkDiagnose.showSpeedTime, the same display SpeedOkUpdater uses when the result is
 * not "ok".
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class SpeedErrorUpdater implements Runnable {
    final AuthorCallback outer;
    final DiagnoseException exception;

    SpeedErrorUpdater(AuthorCallback callback, DiagnoseException diagnoseException) {
        this.outer = callback;
        this.exception = diagnoseException;
    }

    @Override
    public void run() {
        long time = this.exception.getTime();
        ActivityNetworkDiagnose.showSpeedTime(this.outer.activity, time);
    }
}
