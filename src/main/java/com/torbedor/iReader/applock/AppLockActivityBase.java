package com.torbedor.iReader.applock;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * App lock screens run no initActivity work and skip status bar setup.
 */
public class AppLockActivityBase extends ActivityBase {
    // No base class declares this hook, so it is a plain no-op here.
    protected void initActivity() {
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }
}
