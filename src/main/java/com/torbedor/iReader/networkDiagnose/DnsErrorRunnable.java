/*
 * Records a failed DNS step on the activity: it clears dnsOk and keeps the exception's time as
 * dnsDelay. The exception must be non-null, because run reads it.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

class DnsErrorRunnable implements Runnable {

    DnsErrorRunnable(DnsCallback callback, DiagnoseException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.activity.dnsOk = false;
        callback.activity.dnsDelay = exception.getTime();
    }

    final DnsCallback callback;
    final DiagnoseException exception;
}
