package com.torbedor.iReader.setting.ui;

import static com.torbedor.iReader.TestUi.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.ui.ActivitySettingCartoon;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Eye protection, opened from the comic reader's settings on a phone's screen: its introduction link opens its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EyeProtectionTest {

    @Test
    public void theIntroductionLinkOpens() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ActivitySettingCartoon screen = Robolectric.buildActivity(ActivitySettingCartoon.class).setup().get();
        Screens.draw(screen, "comic_settings");
        Screens.assertApart(screen, screen.getString(R.string.read_setting_style), screen.getString(R.string.setting_protect_eyes_model_setting),
                screen.getString(R.string.setting_protect_eyes_model_text)); // the group titles above their rows
        touch(screen.findViewById(R.id.setting_protect_eyes_id));
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.draw(window, "eye_protection");
        Screens.assertApart(window, screen.getString(R.string.setting_protect_eyes_model_text),
                screen.getString(R.string.setting_protect_eyes_introduction), screen.getString(R.string.setting_protect_eyes_color),
                screen.getString(R.string.eyes_protect_default), screen.getString(android.R.string.cancel));
        touch(window.findViewById(R.id.setting_protect_eyes_introduction_line));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(URL.EYESHIELD_TOPIC, page.getStringExtra("url"));
        Robolectric.buildActivity(ActivityWeb.class, page).setup();
    }
}
