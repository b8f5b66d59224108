/*
 * Responds to reader window status changes, and only closing does work. When a window closes, the
 * status bar is hidden and its tint disabled unless the read config enables showing the system
 * bar. The navigation bar is then closed unless window 900000001 is still showing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

class WindowStatusListener implements ListenerWindowStatus {
    final ReadMenuShowTask host;

    WindowStatusListener(ReadMenuShowTask swd) {
        host = swd;
    }

    public void onOpened(int id) {
    }

    public void onClosed(int id) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(host.reader.systemBarTint, false);
            host.reader.hideSystemStatusBar();
        }
        if (!host.reader.mControl.isShowing(900000001)) {
            SystemBarUtil.closeNavigationBar(host.reader);
        }
    }
}
