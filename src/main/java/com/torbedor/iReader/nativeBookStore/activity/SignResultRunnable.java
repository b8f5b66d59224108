/*
 * Runs on the UI thread after a successful lucky-gift request. It hides the progress dialog and
 * plays the lucky animation for the tapped item. It then uses up one draw in the cached signBean,
 * rebinds it and reloads the sign info.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.app.APP;

class SignResultRunnable implements Runnable {
    final SignHttpListener listener;

    SignResultRunnable(SignHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        listener.sign.showLuckyAnimation(listener.position, listener.items, listener.type);
        listener.sign.signBean.setDrawTimes(listener.sign.signBean.getDrawTimes() - 1);
        listener.sign.bindSignInfo(listener.sign.signBean);
        listener.sign.loadSignInfo();
    }
}
