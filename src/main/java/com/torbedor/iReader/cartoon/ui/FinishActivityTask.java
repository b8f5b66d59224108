/*
 * Runnable posted by the menu bar listener that finishes the comic reader activity when it runs.
 */
package com.torbedor.iReader.cartoon.ui;

class FinishActivityTask implements Runnable {
    final CartoonMenuBarListener menuListener;

    FinishActivityTask(CartoonMenuBarListener listener) {
        menuListener = listener;
    }

    @Override
    public void run() {
        menuListener.cartoon.finish();
    }
}
