/*
 * Retries loading the channel screen after the same network check as NetworkMoreClickListener.
 * With device type -1, only the toast is shown and no load is started.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class NetworkRetryClickListener implements View.OnClickListener {
    final ActivityBookListChannel channel;

    NetworkRetryClickListener(ActivityBookListChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // -1 表示无网络
        if(Device.getDeviceType() == -1){
            APP.showToast(R.string.booklist_nonet_toast);
            return;
        }

        channel.retryLoad();
    }
}
