/*
 * Receives menu bar open and close callbacks while holding a ReadMenuShowTask reference; neither
 * callback does any work.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ReadMenu_Bar;

class ReadMenuBarAdapter implements ReadMenu_Bar.MenuOpenCloseListener {
    final ReadMenuShowTask host;

    ReadMenuBarAdapter(ReadMenuShowTask swd) { 
        host = swd;
    }

    public void onMenuOpen() {
    }

    public void onMenuClose() {
    }
}
