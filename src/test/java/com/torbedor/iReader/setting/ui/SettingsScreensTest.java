package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.read.R;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings screens: the settings from the Mine tab show their title bar above their rows; picking a language restarts Home and closes the list; the switch and check rows keep what they show. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void init() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void theSettingsShowTheirTitleBarAboveTheirRows() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_center_setting).performClick();
        Intent settings;
        do {
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!ActivitySettingAbroad.class.getName().equals(settings.getComponent().getClassName()));
        ActivitySettingAbroad screen = Robolectric.buildActivity(ActivitySettingAbroad.class, settings).setup().get();

        Screens.draw(screen, "settings");
        Screens.assertApart(screen, screen.getString(R.string.setting), screen.getString(R.string.setting_account_safe),
                screen.getString(R.string.setting_open_app_lock), screen.getString(R.string.setting_other),
                screen.getString(R.string.about_update_soft), screen.getString(R.string.dialog_menu_about),
                screen.getString(R.string.setting_show_read_progress), screen.getString(R.string.auto_night_mode),
                screen.getString(R.string.night_slide_open));
        int[] title = new int[2];
        int[] night = new int[2];
        screen.findViewById(R.id.public_title).getLocationInWindow(title);
        screen.findViewById(R.id.found_night).getLocationInWindow(night);
        assertTrue(title[1] < night[1]);
    }

    @Test
    public void pickingALanguageRestartsHomeAndClosesTheList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivitySettingLanguage screen = Robolectric.buildActivity(ActivitySettingLanguage.class).setup().get();
        ListView list = screen.findViewById(R.id.setting_langguage_listview);

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.isFinishing());
        Intent restart;
        do {
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!restart.getBooleanExtra("lang_setting_finish", false));
        Robolectric.buildActivity(HomeActivity.class, restart).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signReminderSwitchIsKept() {
        ActivitySettingNotification screen = Robolectric.buildActivity(ActivitySettingNotification.class).setup().get();
        Config_General config = ConfigMgr.getInstance().getGeneralConfig();
        boolean before = config.noticeSign;

        screen.findViewById(R.id.setting_notification_sign_reminder).performClick();

        assertEquals(!before, config.noticeSign);
        assertEquals(!before, config.preferences.getBoolean("notice_sign", before));
    }

    @Test
    public void displayRowsAreKept() {
        DisplayManagerActivity screen = Robolectric.buildActivity(DisplayManagerActivity.class).setup().get();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        boolean topBar = config.mEnableShowTopInfobar;
        boolean battery = config.mEnableShowBatteryNumber;

        screen.topBarCheck.performClick();
        screen.batterySwitch.performClick();

        assertEquals(!topBar, config.mSharedPrefRead.getBoolean("EnableShowTopInfoBar", topBar));
        assertEquals(!battery, config.mSharedPrefRead.getBoolean("EnableShowBatteryNumber", battery));
    }
}
