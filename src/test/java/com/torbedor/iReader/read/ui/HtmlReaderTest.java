package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.read.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A local HTML book, opened from the shelf in the HTML reader: the reader's WebView loads the page,
 * which the local server serves from the book's folder; a CHM book's catalog and bookmark.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlReaderTest {

    @Test
    public void opensALocalHtmlBook() throws Exception {
        Activity_BookBrowser_HTML reader = open();

        assertFalse(reader.isFinishing());
        String page = pageShown(reader);
        assertTrue(page, page.contains("The map of the harbour."));
    }

    /**
     * A CHM book in the same reader: a page bookmarked from the menu bar is listed in the catalog's
     * bookmark tab, the catalog lists the chapters of the book's table of contents, a tapped chapter
     * loads its page, and the tapped bookmark goes back to the marked page.
     */
    @Test
    public void theChmCatalogListsTheBookmarkAndOpensAChapter() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "harbour.chm");
        try (InputStream in = getClass().getResourceAsStream("/books/harbour.chm")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Activity_BookBrowser_HTML reader = open(file);

        pressMenuKey(reader).findViewById(R.id.title_more_id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.mControl.getWindow(900000001).findViewById(R.id.item_name).performClick(); // its one item, add bookmark
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pressMenuKey(reader).findViewById(4).performClick(); // the catalog, fifth item of IMenu.initReadHTMLMenu
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WindowUIChapList catalog = (WindowUIChapList) reader.mControl.getWindow(900000008);
        assertEquals(1, ((ListView) catalog.pagers.get(0).findViewById(R.id.list_id)).getAdapter().getCount());
        ListView chapters = catalog.pagers.get(1).findViewById(R.id.list_id);
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals("Chapter Two", ((ChapterItem) chapters.getAdapter().getItem(1)).mName);
        chapters.performItemClick(null, 1, 1);
        assertTrue(pageShown(reader).contains("At dawn the fog lifted over the harbour."));
        ((ListView) catalog.pagers.get(0).findViewById(R.id.list_id)).performItemClick(null, 0, 0);
        assertTrue(pageShown(reader).contains("The lighthouse keeper counted ships."));
    }

    /**
     * A CHM book whose table of contents nests (written where the reader keeps the book's .hhc): the catalog shows
     * its top rows; a folder tapped opens its own child, and a sub-folder opened and tapped again closes only its
     * row, the rows after it staying (Mend Activity_BookBrowser_HTML.java).
     */
    @Test
    public void theChmCatalogOpensAndClosesAFolderInPlace() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "harbour.chm");
        try (InputStream in = getClass().getResourceAsStream("/books/harbour.chm")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String row = "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"%s\">\n</OBJECT>\n";
        Files.writeString(Path.of(PATH.getHhcPath(file.getPath())), String.format("<UL>\n" + row + "<UL>\n" + row + "</UL>\n"
                + row + "<UL>\n" + row + "<UL>\n" + row + "</UL>\n</UL>\n" + row + "</UL>\n",
                "Part One", "Chapter One", "Part Two", "The Harbour", "Chapter Two", "Epilogue"));
        Activity_BookBrowser_HTML reader = open(file);
        TestUi.touch(pressMenuKey(reader).findViewById(4)); // the catalog
        WindowUIChapList catalog = (WindowUIChapList) reader.mControl.getWindow(900000008);
        View screen = reader.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        TestUi.waitFor(() -> { // frames drawn slide it in; a touch while it still slides is the window's, a drag
            screen.draw(new Canvas(frame));
            return catalog.scroller.isFinished();
        });
        ListView chapters = catalog.pagers.get(1).findViewById(R.id.list_id);
        TestUi.touch(TestUi.withText(chapters, "Part Two"));
        assertEquals("[Part One, Part Two, The Harbour, Epilogue]", rowsShown(chapters));
        TestUi.touch(TestUi.withText(chapters, "The Harbour"));
        assertEquals("[Part One, Part Two, The Harbour, Chapter Two, Epilogue]", rowsShown(chapters));
        TestUi.touch(TestUi.withText(chapters, "The Harbour"));
        assertEquals("[Part One, Part Two, The Harbour, Epilogue]", rowsShown(chapters));
    }

    /** The titles of the catalog's rows laid out on screen, top to bottom. */
    private static String rowsShown(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.group_title_id)).getText().toString());
        }
        return rows.toString();
    }

    /**
     * The menu key opens the reading menu. (A tap on the page's middle does too, on a real WebView; Robolectric's
     * WebView is never sized, so the reader's 3x3 grid over it has no middle.)
     */
    private static WindowMenu_Bar pressMenuKey(Activity_BookBrowser_HTML reader) {
        View screen = reader.getWindow().getDecorView();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        return (WindowMenu_Bar) reader.mControl.getWindow(900000000);
    }

    private static String pageShown(Activity_BookBrowser_HTML reader) throws Exception {
        try (InputStream in = new URL(shadowOf((WebView) reader.findViewById(R.id.bookview)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Activity_BookBrowser_HTML open() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "Atlas.html");
        try (FileWriter out = new FileWriter(file)) {
            out.write("<html><body><p>The map of the harbour.</p></body></html>");
        }
        return open(file);
    }

    private static Activity_BookBrowser_HTML open(File file) throws Exception {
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
