package com.torbedor.iReader.ui.window;

import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ComicReadTest;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comic reader's settings, opened by its menu's brightness item on a phone's screen: each box shows its words
 * and, touched, changes its setting; the "more info" rows, ticked and confirmed, are kept in the read settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CartoonSettingTest {

    @Test
    public void eachBoxShowsItsWordsAndChangesItsSetting() throws Exception {
        ActivityCartoon comic = ComicReadTest.openComic();
        tapMiddle(comic.getWindow().getDecorView());
        waitFor(() -> comic.mControl.isShowing(900000000));
        touch(comic.mControl.getWindow(900000000).findViewById(1)); // the brightness item of IMenu.initCartoonReadMenu
        waitFor(() -> comic.mControl.isShowing(900000001));
        WindowCartoonSettingView window = comic.settingWindow;
        Screens.draw(comic, "comic_settings_light");
        Screens.assertApart(window, comic.getString(R.string.cartoon_setting_double_scale), comic.getString(R.string.cartoon_setting_more_info));

        boolean zoom = CartoonHelper.isDoubleClickZoomable();
        touch(window.readSettingPanel.doubleScaleContent);
        assertEquals(!zoom, CartoonHelper.isDoubleClickZoomable());

        boolean topBar = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
        touch(window.readSettingPanel.moreInfoView);
        WindowCartoonSettingView.MoreInfoDialog dialog = (WindowCartoonSettingView.MoreInfoDialog) ShadowDialog.getLatestDialog();
        View info = dialog.getWindow().getDecorView();
        Screens.draw(info, "comic_settings_more_info");
        Screens.assertApart(info, comic.getString(R.string.setting_showState), comic.getString(R.string.setting_showbottombar),
                comic.getString(android.R.string.cancel), comic.getString(android.R.string.ok));
        touch(dialog.topInfoCheck);
        touch(dialog.confirmView);
        assertEquals(!topBar, ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);

        touch(((ViewGroup) window.tabLayout.getChildAt(0)).getChildAt(1)); // the STYLE tab
        Screens.draw(comic, "comic_settings_style");
        Screens.assertApart(window, comic.getString(R.string.dialog_menu_read_screen_H), comic.getString(R.string.setting_show_immersive));
        boolean immersive = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
        touch(window.screenSettingPanel.immersiveContent);
        assertEquals(!immersive, ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
        touch(window.screenSettingPanel.adjustScreenView);
        int turned = comic.getRequestedOrientation(); // landscape, by the sensor where the reader follows it
        assertTrue(turned == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || turned == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        assertFalse(comic.mControl.isShowing(900000001));
    }
}
