/*
 * Tracks the Wi-Fi send window. On open it starts page tracking, then either sets the window state
 * to 1 and registers the network receiver (device type 3) or shows the no-connection dialog. On
 * close it ends tracking, unregisters the receiver, stops the Wi-Fi server and clears the
 * fragment's window reference.
 */
package app.bookshelf;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.wifi.WifiServer;
import com.torbedor.iReader.wifi.WindowWifiSend;

/**
 * 扩展接口实现，负责处理 WindowWifiSend 窗口的打开和关闭。
 */
class ShelfWifiWindowListener implements ListenerWindowStatus {

    final BookShelfFragment fragment;

    ShelfWifiWindowListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened(int from) {
        LOG.I("dalongTest", "onOpened:" + from);

        BEvent.umOnPageStart("bookself_import_WiFi_page");

        if (Device.getDeviceType() == 3) {
            // 已成功连上局域网
            fragment.wifiSendWindow.setState(1);
            // The network receiver is registered only in this branch, while onClosed unregisters
            // it on every close.
            fragment.registerNetReceiver();
        } else {
            // 未连上局域网的提示
            WindowWifiSend.showNoConnectDialog();
        }
    }

    @Override
    public void onClosed(int from) {
        LOG.I("dalongTest", "onClose" + from);

        BEvent.umOnPageEnd("bookself_import_WiFi_page");

        fragment.unregisterNetReceiver();
        WifiServer.getInstance().stop();
        fragment.wifiSendWindow = null;
    }

}
