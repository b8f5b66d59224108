/*
 * Runnable posted to the UI thread after a sign reply with code 0; it binds the parsed bean to the
 * sign screen, then clears shouldLoad.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.nativeBookStore.model.SignBean;

class SignBeanUpdater implements Runnable {
    final SignResponseListener parent;
    final SignBean bean;

    SignBeanUpdater(SignResponseListener parent, SignBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void run() {
        parent.sign.bindSignInfo(bean);
        parent.sign.shouldLoad = false;
    }
}
