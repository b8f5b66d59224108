/*
 * Reacts to the app's network-change broadcast while the Wi-Fi send window is showing. Any device
 * type other than 3 shows the no-connection dialog, and type 3 sets that window's state to 1.
 */
package app.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.wifi.WindowWifiSend;

/**
 * 网络切换监听器。监听网络切换，准备打开WIFI小窗口
 */
class ShelfNetChangeReceiver extends BroadcastReceiver {

    final BookShelfFragment fragment;

    ShelfNetChangeReceiver(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("dalongTest", "onReceive aa:");
        if (intent.getAction().equals("com.torbedor.iReader.net.change")) {
            // Broadcasts are ignored unless windowControl exists and reports window 900000006 as
            // showing.
            if (fragment.windowControl != null && fragment.windowControl.isShowing(900000006)) {
                // 打开WIFI小窗口
                if (Device.getDeviceType() != 3) {
                    // 没有wifi连接
                    WindowWifiSend.showNoConnectDialog();
                } else { // 网络连上
                    // wifiSendWindow may be null, for example after the window closes, so its
                    // state is set only when it exists.
                    if (fragment.wifiSendWindow != null) {
                        fragment.wifiSendWindow.setState(1);
                    }
                }
            }
        }
    }

}
