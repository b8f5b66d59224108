/*
 * Releases the cartoon reading window, then marks the menu function guide as shown; exceptions are
 * printed and swallowed, and if release throws the flag is not set.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.cartoon.CartoonHelper;

class CartoonReadRunnable implements Runnable {

    final WindowCartoonRead owner;

    CartoonReadRunnable(WindowCartoonRead window) {
        owner = window;
    }

    @Override
    public void run() {
        try {
            owner.release();
            CartoonHelper.setMenuFunctionGuideShown(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
