/*
 * Runnable that starts the reward-ad setup and then raises the application-wide debug flag; any
 * exception is printed and the flag is left as it was.
 */
package com.torbedor.iReader.app;

import com.torbedor.iReader.ad.RewardAdLoader;

class AdInitTask implements Runnable {
    final IreaderApplication app;

    AdInitTask(IreaderApplication a) {
        app = a;
    }

    @Override
    public void run() {
        try {
            RewardAdLoader.initAds();
            // Reached only when initAds returns without throwing.
            IreaderApplication.isDebugMode = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
