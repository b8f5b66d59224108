/*
 * Forwards each global layout pass to KeyboardAdjuster.onLayoutChanged and discards any exception
 * it throws, so layout callbacks never propagate it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardAdjuster adjuster;

    KeyboardLayoutListener(KeyboardAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void onGlobalLayout() {
        try {
            this.adjuster.onLayoutChanged();
        } catch (Exception e) {
        }
    }
}
