package com.torbedor.iReader.read.Config;

import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.app.IreaderApplication;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The reading menu's font size buttons: each step changes the size level and keeps it for the next book. */
@RunWith(RobolectricTestRunner.class)
public class ReadSettingsTest {

    @Test
    public void fontSizeStepsAreKept() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ConfigChanger changer = new ConfigChanger();
        int level = changer.getRenderConfig().getFontSizeLevel();

        changer.increaseFontSize();
        changer.increaseFontSize();
        changer.decreaseFontSize();

        assertEquals(level + 1, changer.getRenderConfig().getFontSizeLevel());
        assertEquals(level + 1, Config_Read.load().mFontSizeLevel);
    }
}
