/*
 * Starts an order for more issues of the current magazine when the order text is tapped. If
 * Device.getDeviceType() returns -1, it only shows the network error toast. Otherwise it logs
 * orderMoreIssues and builds the order request from the book id, a fee unit of 10 and the magazine
 * id, then adds the user parameters. It then queues the request in OrderTaskManager under the
 * resource name and shows a cancellable progress dialog.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import app.fee.OrderTaskManager;
import app.resources.ResourceIds;

class OrderClickListener implements View.OnClickListener {
    final MagazineIssuePanel host;

    OrderClickListener(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (Device.getDeviceType() == -1) {
            R.string stringIds = ResourceIds.stringIds;
            APP.showToast(R.string.tip_net_error);
        } else {
            BEvent.event("orderMoreIssues");
            // This step requires layoutCore and its book property to be set.
            String tail = "&feeUnit=" + 10 + "&magaId=" + host.layoutCore.getBookProperty().getBookMagazineId();
            String url = "http://abs.bookstore.example/store/u/p/order.php?Act=magazineOrder&bid=" + host.bookInfo.getBookItem().mBookID + tail;
            url = URL.appendUserParams(url);
            OrderTaskManager.getInstance().addTask(url, host.bookInfo.getBookItem().mResourceName, 1);
            R.string stringIds = ResourceIds.stringIds;
            APP.showCallbackDialog(APP.getString(R.string.dealing_tip), new OrderCancelListener(this), host.bookInfo.getBookItem().mResourceName);
        }
    }
}
