package app.bookshelf;

import static com.torbedor.iReader.TestUi.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import app.wps.open.WpsOpener;
import dialog.FileItem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * The shelf as a user works it: a tap on a folder opens it with its books; a long press starts the
 * edit mode with the pressed book picked, taps unpick and pick it again, and Delete asks to remove it;
 * a book long-pressed in an open folder is picked, and Back closes the folder; a shake opens the first
 * book of the folder first on the shelf; a tap on an office document opens it in WPS where it was last
 * left.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

    @Before
    public void openTheApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        for (BookItem left : DBAdapter.queryALLBook()) { // the database outlives an earlier test
            DBAdapter.getInstance().deleteBook(left.mID);
        }
    }

    @Test
    public void opensAFolderAndDeletesABookPickedInEditMode() throws Exception {
        BookItem harbour = book("Harbour.txt", "\u4e66\u67b6");
        book("novels/Atlas.txt", "novels");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookShelfFragment shelf = shelfTab(home);

        press(shelf, "novels", 0);
        assertNotNull(shelf.folderPager);
        assertEquals(shelf.classNames.indexOf("novels"), shelf.folderPager.getCurrentItem());
        assertEquals(1, shelf.getFolderAdapter().getCount());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();

        press(shelf, harbour.mFile, 1000); // a long press starts the edit mode with the book picked
        assertEquals(1, BookShelfSelector.getInstance().getSelectedCount());
        press(shelf, harbour.mFile, 0);
        assertEquals(0, BookShelfSelector.getInstance().getSelectedCount());
        press(shelf, harbour.mFile, 0);
        assertEquals(1, BookShelfSelector.getInstance().getSelectedCount());

        touch(shelf.deleteButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBookLongPressedInAFolderIsPickedAndBackClosesTheFolder() throws Exception {
        book("novels/Atlas.txt", "novels");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BookShelfFragment shelf = shelfTab(home);
        press(shelf, "novels", 0);
        TestUi.press(shelf.getCurrentFolderView().getChildAt(0), 1000); // held: the book is lifted, then let go
        assertEquals(1, BookShelfSelector.getInstance().getSelectedCount());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(shelf.folderPager.isShown());
    }

    @Test
    public void keepsALocalBookWithNoBookIdWhenItsFixIsAsked() throws Exception {
        BookItem atlas = book("Atlas.ebk3", "\u4e66\u67b6");
        File openFail = new File(PATH.getOpenFailPathFor(atlas.mFile));
        openFail.getParentFile().mkdirs();
        openFail.createNewFile(); // its last open failed

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        press(shelfTab(home), atlas.mFile, 0);
        touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(new File(atlas.mFile).exists());
    }

    @Test
    public void aShakeOpensTheFirstBookOfTheFolderFirstOnTheShelf() throws Exception {
        BookItem atlas = book("novels/Atlas.txt", "novels");
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(true); // Lab's shake to open a book
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        for (int peak = 0; peak < 2; peak++) { // two strong peaks 400 ms apart make a shake
            Thread.sleep(400);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{30, 30, 30}).build());
        }
        assertEquals(atlas.mFile, shadowOf(home).getNextStartedActivity().getStringExtra("FilePath"));
    }

    @Test
    public void opensAnOfficeBookInWpsAtItsSavedPlaceAndZoom() throws Exception {
        WpsOpener.install(null, IreaderApplication.getInstance()); // as the welcome screen does
        PackageInfo wpsApp = new PackageInfo(); // WPS is on the phone
        wpsApp.packageName = "cn.wps.moffice_eng";
        shadowOf(IreaderApplication.getInstance().getPackageManager()).installPackage(wpsApp);
        File doc = new File(IreaderApplication.getInstance().getExternalFilesDir(null), "Notes.doc");
        doc.createNewFile(); // where the file provider shares it from in this test's sandbox
        BookItem notes = new BookItem(doc.getAbsolutePath());
        notes.mType = FileItem.typeCodeOf(doc.getName());
        notes.mClass = "\u4e66\u67b6";
        notes.mReadPercent = 0.5f; // where it was last left
        notes.mReadZoom = 150;
        notes.mReadOffsetX = 20;
        notes.mReadOffsetY = 300;
        DBAdapter.getInstance().insertBook(notes);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        press(shelfTab(home), notes.mFile, 0);
        idle();
        Intent wps = shadowOf(IreaderApplication.getInstance()).getNextStartedActivity();
        while (wps != null && (wps.getComponent() == null || !"cn.wps.moffice_eng".equals(wps.getComponent().getPackageName()))) {
            wps = shadowOf(IreaderApplication.getInstance()).getNextStartedActivity();
        }
        assertNotNull(wps);
        assertEquals(0.5f, wps.getFloatExtra("ViewProgress", 0), 0);
        assertEquals(1.5f, wps.getFloatExtra("ViewScale", 0), 0);
        assertEquals(20, wps.getIntExtra("ViewScrollX", 0));
        assertEquals(300, wps.getIntExtra("ViewScrollY", 0));
    }

    private static BookShelfFragment shelfTab(HomeActivity home) {
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        return ((HomeBookShelfFragment) home.currentFragment).shelfFragment;
    }

    /** A touch through the window on the cover of the book or folder, let go after the given time. */
    private static void press(BookShelfFragment shelf, String pathOrFolder, long millis) {
        ViewGroup grid = shelf.bookShelfGrid;
        for (int i = 0; i < grid.getChildCount(); i++) {
            BookImageView view = (BookImageView) grid.getChildAt(i);
            if (view.isFolder ? pathOrFolder.equals(view.getFolderName())
                    : view.getChildHolder(0) != null && pathOrFolder.equals(view.getChildHolder(0).path)) {
                TestUi.press(view, millis);
                return;
            }
        }
        throw new AssertionError("not on the shelf: " + pathOrFolder);
    }

    private static BookItem book(String name, String folder) throws Exception {
        File file = new File(SDCARD.getStorageDir(), name);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }
        BookItem book = new BookItem(file.getAbsolutePath());
        book.mType = FileItem.typeCodeOf(name);
        book.mClass = folder;
        book.mID = folder.equals("novels") ? DBAdapter.getInstance().localInsertBook(book, 3)
                : DBAdapter.getInstance().insertBook(book);
        return book;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
