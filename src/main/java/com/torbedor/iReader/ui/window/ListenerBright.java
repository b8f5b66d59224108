/*
 * Callbacks for a brightness value change and for the night and system toggles.
 */
package com.torbedor.iReader.ui.window;

/**
 * 亮度接口
 */
public interface ListenerBright {

    public void onChangeBright(float value);

    public void onSwitchNight(boolean isNight);

    public void onSwitchSys(boolean isSys);
}
