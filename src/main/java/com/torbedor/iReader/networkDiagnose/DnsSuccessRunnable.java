/*
 * Applies a successful DNS result on the activity: it stores the item's time as dnsDelay, then
 * passes that delay and the item's description to showIpResult.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDescItem;

class DnsSuccessRunnable implements Runnable {

    DnsSuccessRunnable(DnsCallback callback, DiagnoseDescItem result) {
        this.callback = callback;
        item = result;
    }

    @Override
    public void run() {
        callback.activity.dnsDelay = item.getTime();
        callback.activity.showIpResult(callback.activity.dnsDelay, item.getDescription());
    }

    final DnsCallback callback;
    final DiagnoseDescItem item;
}
