/*
 * Applies brightness-window changes to the TXT reader. The system switch turns auto brightness on
 * or off, and the night switch turns night mode on or off. The slider sets a brightness fraction
 * and always turns auto brightness off.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;

class TxtBrightWindowListener implements ListenerBright {
    final Activity_BookBrowser_TXT activity;
    final WindowReadBright brightWindow;

    TxtBrightWindowListener(Activity_BookBrowser_TXT activity, WindowReadBright brightWindow) {
        this.activity = activity;
        this.brightWindow = brightWindow;
    }

    @Override
    public void onSwitchSys(boolean autoBright) {
        this.activity.configChanger.enableAutoBrightness(autoBright);
        // The branch reads the stored flag after the change, not the argument, so it follows what
        // configChanger saved.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            this.activity.setBrightnessToSystem();
            BEvent.event("bkmu0703", 1);
            return;
        }
        this.activity.setBrightnessToConfig();
        BEvent.event("bkmu0703", 0);
    }

    @Override
    public void onSwitchNight(boolean nightMode) {
        // The book must be non-null, because isLoaded is called on it without a check.
        this.activity.configChanger.enableNightMode(nightMode, this.activity.book.isLoaded());
        BEvent.event("bkmu0701", nightMode ? 1 : 0);
    }

    @Override
    public void onChangeBright(float bright) {
        // The slider value is divided by 100 to get a fraction; for example, 40 becomes 0.4.
        this.activity.configChanger.brightnessTo(bright / 100.0f);
        // Moving the slider always turns auto brightness off. The window's sysBright flag and its
        // switch are updated to match before the configured brightness is applied.
        this.activity.configChanger.enableAutoBrightness(false);
        this.brightWindow.sysBright = false;
        BEvent.event("bkmu0702", String.valueOf(bright));
        this.brightWindow.applySysBright(ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
        this.activity.setBrightnessToConfig();
    }
}
