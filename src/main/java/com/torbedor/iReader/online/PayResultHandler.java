/*
 * Internal result callback of VipFeeHelper: it hides the progress dialog, sends message 680 on
 * success or 690 otherwise, then forwards code and purchase to the listener set through
 * setListener, if any.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.app.APP;

/**
 * Payment result handler. Called after pay response is received.
 */
class PayResultHandler implements VipFeeHelper.PayResultCallback {

    final VipFeeHelper owner;

    PayResultHandler(VipFeeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(int code, Purchase purchase) {
        APP.hideProgressDialog();
        if (code == RESULT_SUCCESS) {
            APP.sendEmptyMessage(680);
        } else {
            APP.sendEmptyMessage(690);
        }
        if (owner.listener != null) {
            owner.listener.onPayResult(code, purchase);
        }
    }
}
