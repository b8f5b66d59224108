/*
 * Runnable that calls APP.exitApp when run, holding the KillProcessReceiver it was created with.
 */
package com.torbedor.iReader.app;

 class AppExitTask implements Runnable {
    final KillProcessReceiver receiver;

     AppExitTask(KillProcessReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        APP.exitApp();
    }
}
