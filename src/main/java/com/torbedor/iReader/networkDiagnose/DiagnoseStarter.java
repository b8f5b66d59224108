/*
 * Runnable that starts the activity's network diagnosis by calling startDiagnose when run.
 */
package com.torbedor.iReader.networkDiagnose;

class DiagnoseStarter implements Runnable {
    DiagnoseStarter(ActivityNetworkDiagnose aty) {
        activity = aty;
    }

    @Override
    public void run() {
        activity.startDiagnose();
    }

    final ActivityNetworkDiagnose activity;
}
