/*
 * Posted by SpeedResultListener.onError. It passes the exception's time to
 * ActivityNetworkDiagnose.showSecondSpeedTime, the same display SecondSpeedOkUpdater uses for
 * results that are not "ok".
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class SecondSpeedErrorUpdater implements Runnable {
    final SpeedResultListener listener;
    final DiagnoseException exception;

    SecondSpeedErrorUpdater(SpeedResultListener resultListener, DiagnoseException diagnoseException) {
        this.listener = resultListener;
        this.exception = diagnoseException;
    }

    @Override
    public void run() {
        long time = this.exception.getTime();
        ActivityNetworkDiagnose.showSecondSpeedTime(this.listener.activity, time);
    }
}
