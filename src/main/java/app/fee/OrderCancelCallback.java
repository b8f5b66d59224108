/*
 * Cancel handler for the order dialog; cancelling only posts message 603.
 */
package app.fee;

import com.torbedor.iReader.app.APP;

class OrderCancelCallback implements APP.CancelCallback {
    final HuaFuBaoOrder owner;

    OrderCancelCallback(HuaFuBaoOrder order) {
        owner = order;
    }

    @Override
    public void onCancel(Object obj) {
        APP.sendEmptyMessage(603);
    }
}
