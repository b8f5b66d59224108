/*
 * Cancels a pending order when its progress dialog is cancelled, by removing the OrderTaskManager
 * task keyed by the string the dialog passes back.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

import app.fee.OrderTaskManager;

class OrderCancelListener implements APP.CancelCallback {
    final OrderClickListener host;

    OrderCancelListener(OrderClickListener host) {
        this.host = host;
    }

    @Override
    public void onCancel(Object data) {
        String url = (String) data;
        OrderTaskManager.getInstance().removeTask(url);
    }
}
