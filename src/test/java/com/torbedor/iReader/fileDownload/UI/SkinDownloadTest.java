package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.plugin.IreaderResource;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.replacement.ReplacementServer;

/**
 * The skin page lists the server's skins; a tap downloads one and installs its package in the skin
 * folder, and a tap on the installed skin makes it the app's skin and opens the home screen anew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SkinDownloadTest {

    @Test
    public void listsInstallsAndSelectsASkin() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        ActivitySkin page = Robolectric.buildActivity(ActivitySkin.class).setup().get();
        waitFor(() -> page.skinAdapter.getCount() > 0);
        DownloadInfo skin = (DownloadInfo) page.skinAdapter.getItem(0);
        assertEquals("Night Blue", skin.name);
        ListView list = page.findViewById(R.id.plugin_main_list);
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1); // under the built-in skin's header
        Screens.draw(page, "skin_list");
        Screens.assertApart(page, "Night Blue", ((TextView) row.findViewById(R.id.download_item_Size)).getText().toString());
        Screens.assertApart(page, row.findViewById(R.id.download_item_icon), row.findViewById(R.id.download_item_Status));
        touch(row.findViewById(R.id.download_item_Status));
        waitFor(() -> new File(IreaderResource.getSkinApkPath("Night Blue")).isFile());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(list.getChildAt(1).findViewById(R.id.download_item_Status));
        assertEquals("Night Blue", ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
