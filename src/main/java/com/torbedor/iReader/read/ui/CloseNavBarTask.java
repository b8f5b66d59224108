/*
 * Runnable that hides the system navigation bar for the TXT reader activity through SystemBarUtil
 * when it runs.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;

class CloseNavBarTask  implements Runnable {
    final Activity_BookBrowser_TXT activity;

    CloseNavBarTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        SystemBarUtil.closeNavigationBar(this.activity);
    }
}
