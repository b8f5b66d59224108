package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jsbridge.JsBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.replacement.ReplacementServer;

/**
 * The download manager page: an app package that a web page downloads (its JS bridge's
 * "download", to the manager) opens the page, which lists it; it finishes in the page's
 * downloaded group and goes to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    @Test
    public void webPageDownloadIsListedAndFinishes() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 1000, 1000, 1000); // where app packages go
        Application app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(app, ActivityOnline.class).putExtra("url", "https://www.books-main.example/store/app/");
        ActivityOnline page = Robolectric.buildActivity(ActivityOnline.class, web).setup().get();
        // an app package file of the app's servers: the skin package, which aapt made
        JSONObject apk = new JSONObject().put("ApkUrl", "https://d.bookservice.example/sources/NightBlue.skin")
                .put("ApkName", "NightBlue.apk").put("ShowName", "Night Blue").put("ApkSize", "0.1M")
                .put("ApkPackageName", "com.example.nightblue").put("Is2Manager", "1");
        JsBridge.appActionHandler.handleAppAction(page, "download", apk.toString());
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            // the finished package goes to the installer
            return started.stream().anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType()));
        });
        assertTrue(new File(FileDownloadConfig.getDownloadFilePath("NightBlue.apk")).isFile());
        Intent manager = started.stream().filter(i -> i.getComponent() != null
                && ActivityDownload.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        ActivityDownload downloads = Robolectric.buildActivity(ActivityDownload.class, manager).setup().get();
        waitFor(() -> downloads.adapter.getGroupCount() == 1
                && ((ActivityDownload.DownloadGroup) downloads.adapter.getGroup(0)).status == ActivityDownload.DownloadGroup.STATUS_DOWNLOADED);
        assertEquals("Night Blue", ((DownloadInfo) downloads.adapter.getChild(0, 0)).name);
    }
}
