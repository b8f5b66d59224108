/*
 * Clears the home activity's back press counter when run.
 */
package com.torbedor.iReader.home;

class ResetBackPressRunnable implements Runnable {
    final HomeActivity activity;

    ResetBackPressRunnable(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        // Resetting to zero makes the next back press count from the start again.
        activity.backPressCount = 0;
    }
}
