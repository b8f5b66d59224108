package com.torbedor.iReader.ui.window;

import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The comic reader's settings: the "more info" rows, ticked and confirmed, are kept in the read settings. */
@RunWith(RobolectricTestRunner.class)
public class CartoonSettingTest {

    @Test
    public void moreInfoRowsAreKept() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WindowCartoonSettingView.ReadPanel panel = new WindowCartoonSettingView(home).getReadSettingBuild();
        panel.createView();
        boolean topBar = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;

        panel.moreInfoView.performClick();
        WindowCartoonSettingView.MoreInfoDialog dialog = (WindowCartoonSettingView.MoreInfoDialog) ShadowDialog.getLatestDialog();
        dialog.topInfoCheck.performClick();
        dialog.confirmView.performClick();

        assertEquals(!topBar, ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
    }
}
