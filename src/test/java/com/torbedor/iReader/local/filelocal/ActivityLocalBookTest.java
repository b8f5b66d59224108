package com.torbedor.iReader.local.filelocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import dialog.FileItem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The import screen (ActivityLocalBook): the scan page lists the books found on the storage by their
 * type (small TXT files left out), and on both pages a ticked file is added to the shelf by Import,
 * stored with the type code that the shelf and the reader read; the folder page's path, tapped, lists
 * the storage card and the folders below it, and a folder tapped there opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLocalBookTest {

    @Before
    public void openTheApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 100000, 50000, 50000);
        IreaderApplication.getInstance().initApp();
    }

    @Test
    public void theScanPageListsBooksByTypeAndImportsATickedOne() throws Exception {
        String harbour = write(new File(SDCARD.getStorageDir(), "Harbour.txt"), 12000);
        String note = write(new File(SDCARD.getStorageDir(), "Note.txt"), 100);
        String atlas = write(new File(SDCARD.getStorageDir(), "Atlas.chm"), 100);

        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        for (int i = 0; i < 100 && screen.pathList == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(screen.pathList);
        assertEquals(FileItem.TYPE_TXT, find(screen, harbour).fileType);
        assertEquals(FileItem.TYPE_CHM, find(screen, atlas).fileType);
        assertNull(find(screen, note));

        int row = screen.indexAdapter.getItems().indexOf(find(screen, harbour));
        tick(screen, screen.indexAdapter.getView(row, null, new FrameLayout(screen)));
        screen.findViewById(R.id.local_book_add).performClick();

        BookItem book = awaitBook(harbour);
        assertEquals(1, book.mType);
    }

    @Test
    public void theFolderPageImportsATickedFile() throws Exception {
        String path = write(new File(PATH.getBookDir(), "Night Train.txt"), 100);
        String mobi = write(new File(PATH.getBookDir(), "Harbour.mobi"), 100);

        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        screen.viewPager.setCurrentItem(1);
        for (int i = 0; i < 100 && screen.listAdapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < screen.listAdapter.getCount(); i++) {
            if (!screen.listAdapter.getItem(i).isFolder() && !screen.listAdapter.getItem(i).isLabel()) {
                tick(screen, screen.listAdapter.getView(i, null, new FrameLayout(screen)));
            }
        }
        screen.findViewById(R.id.local_book_add).performClick();

        BookItem book = awaitBook(path);
        assertEquals("Night Train", book.mName);
        // the shelf opens type 1 in the TXT reader, and a MOBI (25) there too, not as an office file
        assertEquals(1, book.mType);
        assertEquals(25, awaitBook(mobi).mType);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theFolderPageImportsAFileTwoFoldersUp() throws Exception {
        String harbour = write(new File(SDCARD.getStorageDir(), "Harbour.txt"), 100);
        write(new File(PATH.getBookDir(), "Night Train.txt"), 100);
        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        ((View) TestUi.withText(decor, screen.getString(R.string.phone_dir)).getParent()).performClick();
        TestUi.waitFor(() -> row(screen, "Night Train") != null);
        screen.backButton.performClick(); // Up, to the app's folder
        TestUi.waitFor(() -> row(screen, "books") != null);
        screen.backButton.performClick(); // Up, to the storage
        TestUi.waitFor(() -> row(screen, "Harbour") != null);
        tick(screen, row(screen, "Harbour"));
        screen.findViewById(R.id.local_book_add).performClick();
        assertEquals("Harbour", awaitBook(harbour).mName);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePathTappedListsTheFoldersUpToTheStorageCardAndOpensOne() throws Exception {
        write(new File(PATH.getBookDir(), "Night Train.txt"), 100);
        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        TestUi.touch((View) TestUi.withText(decor, screen.getString(R.string.phone_dir)).getParent());
        TestUi.waitFor(() -> row(screen, "Night Train") != null && screen.viewPager.getScrollX() == screen.viewPager.getWidth());
        TestUi.touch(screen.pathText);
        View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        Screens.draw(tree, "local_path_tree");
        ListView list = tree.findViewById(R.id.file_local_path_list_id);
        // the storage card, the app's books and the folders below the storage card, no folder above it
        assertEquals(4, list.getCount());
        Screens.assertApart(tree, screen.getString(R.string.storage_card), screen.getString(R.string.file_my_library),
                "iReaderOversea", "books");
        TestUi.touch(TestUi.withText(tree, "iReaderOversea"));
        TestUi.waitFor(() -> row(screen, "books") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstFolderRowOpensAndUpFromTheCardsRootListsTheRoots() throws Exception {
        write(new File(PATH.getBookDir(), "Night Train.txt"), 100);
        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        TestUi.touch((View) TestUi.withText(decor, screen.getString(R.string.phone_dir)).getParent());
        TestUi.waitFor(() -> row(screen, "Night Train") != null && screen.viewPager.getScrollX() == screen.viewPager.getWidth());
        TestUi.touch(screen.backButton); // Up, to the app's folder, whose first folder row stands under its label
        TestUi.waitFor(() -> row(screen, "books") != null);
        Screens.draw(screen, "local_folder_rows");
        TestUi.touch(row(screen, "books"));
        TestUi.waitFor(() -> row(screen, "Night Train") != null);
        TestUi.touch(screen.backButton);
        TestUi.waitFor(() -> row(screen, "books") != null);
        TestUi.touch(screen.backButton); // Up, to the storage card's root
        TestUi.waitFor(() -> row(screen, "iReaderOversea") != null);
        TestUi.touch(screen.backButton); // Up from the card's root: the list of roots
        TestUi.waitFor(() -> screen.labels.isRoot);
        Screens.draw(screen, "local_roots");
        assertEquals(screen.getString(R.string.storage_card) + File.separator, screen.pathText.getText().toString());
        assertNotNull(row(screen, new File(SDCARD.getStorageDir()).getName()));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFolderPageListsFoldersAndFilesByNameUnderTheirLetters() throws Exception {
        for (String name : new String[] { "Oak", "Cedar", "Maple" }) {
            new File(SDCARD.getStorageDir(), name).mkdirs();
        }
        for (String name : new String[] { "Willow.txt", "Aspen.txt" }) {
            write(new File(SDCARD.getStorageDir(), name), 100);
        }
        ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        TestUi.touch((View) TestUi.withText(decor, screen.getString(R.string.phone_dir)).getParent());
        TestUi.waitFor(() -> row(screen, ".chap") != null && screen.viewPager.getScrollX() == screen.viewPager.getWidth());
        TestUi.touch(screen.backButton); // Up, to the app's folder
        TestUi.waitFor(() -> row(screen, "books") != null);
        TestUi.touch(screen.backButton); // Up, to the storage card, where the folders and files are
        TestUi.waitFor(() -> row(screen, "Willow") != null);
        Screens.draw(screen, "local_folder_names");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < screen.fileLocalList.getChildCount(); i++) {
            TextView text = screen.fileLocalList.getChildAt(i).findViewById(R.id.text);
            TextView label = screen.fileLocalList.getChildAt(i).findViewById(R.id.file_list_label_text);
            shown.append(text != null ? text.getText() : "[" + label.getText() + "]").append(' ');
        }
        assertEquals("[" + screen.getString(R.string.dir) + "] Cedar Maple Oak iReaderOversea [A] Aspen [W] Willow ", shown.toString());
        Screens.assertApart(screen, "Cedar", "Maple", "Oak", "A", "Aspen", "W", "Willow");
    }

    /** The folder list's row that shows the name, once laid out. */
    private static View row(ActivityLocalBook screen, String name) {
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < screen.fileLocalList.getChildCount(); i++) {
            View row = screen.fileLocalList.getChildAt(i);
            TextView text = row.findViewById(R.id.text);
            if (text != null && name.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }

    private static void tick(ActivityLocalBook screen, android.view.View row) {
        ((CheckBox) row.findViewById(R.id.selectBox)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FileIndexItem find(ActivityLocalBook screen, String path) {
        for (FileIndexItem item : screen.pathList) {
            if (path.equals(item.path)) {
                return item;
            }
        }
        return null;
    }

    private static BookItem awaitBook(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            BookItem book = DBAdapter.getInstance().queryBook(path);
            if (book != null) {
                return book;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not on the shelf: " + path);
    }

    private static String write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\n");
            for (int i = 10; i < size; i++) {
                out.write(i % 60 == 0 ? '\n' : 'a');
            }
        }
        return file.getAbsolutePath();
    }
}
