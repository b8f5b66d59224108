/*
 * Ends the whole app by stopping the screen filter service and then killing the current process.
 */
package com.torbedor.iReader.home;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.service.ScreenFilterService;

class ExitAppRunnable implements Runnable {
    final HomeActivity activity;

    ExitAppRunnable(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        // The service is stopped first, because nothing after killProcess runs.
        ScreenFilterService.stop(APP.getAppContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
