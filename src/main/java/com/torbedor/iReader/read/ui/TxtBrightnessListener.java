/*
 * Handles the night-mode and auto-brightness switches from the TXT reader's menu bar, reaching the
 * reader through the ReadMenuShowTask that built it. Each switch applies the change through the
 * reader's configChanger and logs an event, 1 for on and 0 for off.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.ui.window.ListenerBright;

class TxtBrightnessListener implements ListenerBright
{
    final ReadMenuShowTask listener;

    TxtBrightnessListener(ReadMenuShowTask task)
    {
        listener = task;
    }

    @Override
    public void onChangeBright(float f)
    {
    }

    @Override
    public void onSwitchNight(boolean enabled)
    {
        // A manual night switch turns off automatic night mode before the choice is applied.
        NightThemeManager.autoNightEnabled = false;
        NightThemeManager.showNightSnackbar(listener.reader);
        listener.reader.configChanger.applyNightMode(enabled, listener.reader.book.isLoaded(), true);
        BEvent.event("bkmu0701", enabled ? 1 : 0);
    }

    @Override
    public void onSwitchSys(boolean enabled)
    {
        listener.reader.configChanger.enableAutoBrightness(enabled);
        // The flag is read back from config after enableAutoBrightness. That stored value, not the
        // argument, decides whether system brightness or the reader's own brightness is applied.
        boolean autoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
        if (autoBrightness)
        {
            listener.reader.setBrightnessToSystem();
            BEvent.event("bkmu0703", 1);
            return;
        } else
        {
            listener.reader.applyScreenBrightness();
            BEvent.event("bkmu0703", 0);
            return;
        }
    }
}
