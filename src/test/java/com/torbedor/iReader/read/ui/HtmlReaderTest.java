package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.read.R;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A local HTML book, opened from the shelf in the HTML reader: the reader's WebView loads the page,
 * which the local server serves from the book's folder, and the menu bookmarks it.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlReaderTest {

    @Test
    public void opensALocalHtmlBook() throws Exception {
        Activity_BookBrowser_HTML reader = open();
        String url = shadowOf((WebView) reader.findViewById(R.id.bookview)).getLastLoadedUrl();

        assertFalse(reader.isFinishing());
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("The map of the harbour."));
        }
    }

    /** The menu bar's bookmark item marks the page shown. */
    @Test
    public void theMenuBookmarksThePage() throws Exception {
        Activity_BookBrowser_HTML reader = open();
        assertFalse(reader.isBookmarked());

        reader.onMenuOpened(0, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((WindowMenu_Bar) reader.mControl.getWindow(900000000)).menuBarListener.onMenuBar(900000000, 3, 0, 0);

        assertTrue(reader.isBookmarked());
    }

    private static Activity_BookBrowser_HTML open() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "Atlas.html");
        try (FileWriter out = new FileWriter(file)) {
            out.write("<html><body><p>The map of the harbour.</p></body></html>");
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_HTML.class)
                .putExtra("FilePath", file.getPath());
        Activity_BookBrowser_HTML reader = Robolectric.buildActivity(Activity_BookBrowser_HTML.class, open).setup().get();
        WebView page = reader.findViewById(R.id.bookview);
        for (int i = 0; i < 50 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return reader;
    }
}
