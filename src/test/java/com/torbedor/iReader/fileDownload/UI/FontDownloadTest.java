package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.replacement.ReplacementServer;

/**
 * The font page lists the fonts of the replacement server; a tap downloads one into the font
 * folder, and a tap on the downloaded font makes it the reader's font.
 */
@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {

    @Test
    public void listsDownloadsAndAppliesAFont() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        ActivityAllFont page = Robolectric.buildActivity(ActivityAllFont.class).setup().get();
        ListView list = page.fontAdapter.getPageView(0);
        FontListAdapter fonts = (FontListAdapter) list.getTag();
        waitFor(() -> fonts.getCount() > 1);
        int row = 1;
        while (!"DejaVu Sans Mono Oblique".equals(((DownloadInfo) fonts.getItem(row)).name)) {
            row++;
        }
        DownloadInfo font = (DownloadInfo) fonts.getItem(row);
        View item = fonts.getView(row, null, list);
        item.performClick();
        File installed = new File(FileDownloadConfig.getFontPath(font.fileName));
        waitFor(installed::isFile);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        item.performClick();
        // the English reading font (the app runs in English here), under the name in the font file
        assertEquals("DejaVu Sans Mono", ConfigMgr.getInstance().getReadConfig().mFontEnFamily);
    }
}
