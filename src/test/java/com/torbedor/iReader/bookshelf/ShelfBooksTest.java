package com.torbedor.iReader.bookshelf;

import static com.torbedor.iReader.TestUi.press;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The shelf's books: the local search dialog adds picked files through FileIndexManager.addToShelf;
 * on the shelf a long press and taps pick three, and Delete with "delete files" ticked removes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfBooksTest {

    private File root;

    @Before
    public void openTheApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp(); // as the first screen does: storage, settings, databases
        root = new File(SDCARD.getStorageDir());
    }

    @Test
    public void addsPickedBooksFiledByTheirFolderAndDeletesThePickedOnesByTaps() throws Exception {
        String inRoot = write("Night Train.txt");
        String dawn = write("Dawn.txt");
        String dusk = write("Dusk.txt");
        String inFolder = write("novels/Harbour.txt");
        String notPicked = write("novels/Skipped.txt");

        ArrayList<FileIndexItem> items = new ArrayList<FileIndexItem>();
        for (String path : new String[]{inRoot, dawn, dusk, inFolder}) {
            items.add(item(path, true));
        }
        items.add(item(notPicked, false));

        assertEquals(4, addToShelf(items));
        BookItem book = DBAdapter.getInstance().queryBook(inRoot);
        assertEquals("Night Train", book.mName);
        assertEquals("\u4e66\u67b6", book.mClass);
        assertEquals("novels", DBAdapter.getInstance().queryBook(inFolder).mClass);
        assertNull(DBAdapter.getInstance().queryBook(notPicked));
        assertTrue(items.get(3).onShelf);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        ViewGroup grid = shelf.findViewById(R.id.bookShelf_GridShelf_ID);
        View delete = shelf.findViewById(R.id.bookshelf_head_delete_icon);
        press(cover(grid, inRoot), 1000); // a long press starts the edit mode with the book picked
        touch(cover(grid, dawn));
        touch(cover(grid, dusk));
        assertEquals(3, BookShelfSelector.getInstance().getSelectedCount());
        touch(delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.draw(dialog.getWindow().getDecorView(), "shelf_delete_dialog");
        Screens.assertApart(dialog.getWindow().getDecorView(), APP.getString(R.string.local_item_delete),
                APP.getString(R.string.delete_source_show), "Cancel", "OK");
        dialog.findViewById(R.id.delete_source_show).performClick(); // the box's words tick it
        assertTrue(((CheckBox) dialog.findViewById(R.id.delete_source_checkbox)).isChecked());
        dialog.findViewById(R.id.dialog_bottom_right).performClick();
        for (int i = 0; i < 300 && delete.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }

        assertEquals(View.GONE, delete.getVisibility()); // the shelf left its edit mode
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // nor is "deleting" still shown
        for (String path : new String[]{inRoot, dawn, dusk}) {
            assertNull(DBAdapter.getInstance().queryBook(path));
            assertFalse(new File(path).exists());
            assertNull(cover(grid, path));
        }
        assertEquals("Harbour", DBAdapter.getInstance().queryBook(inFolder).mName);
        assertTrue(new File(inFolder).exists());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void movesAPickedBookIntoATappedFolderByTaps() throws Exception {
        String atlas = write("Atlas.txt");
        String loose = write("Loose.txt");
        String harbour = write("novels/Harbour.txt");
        ArrayList<FileIndexItem> items = new ArrayList<FileIndexItem>();
        for (String path : new String[]{atlas, loose, harbour}) {
            items.add(item(path, true));
        }
        assertEquals(3, addToShelf(items));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        idle();
        View shelf = ((HomeBookShelfFragment) home.currentFragment).shelfFragment.getView();
        ViewGroup grid = shelf.findViewById(R.id.bookShelf_GridShelf_ID);
        press(cover(grid, atlas), 1000);
        touch(shelf.findViewById(R.id.bookshelf_head_moveto_icon));
        GridView folders = home.findViewById(R.id.floder_only_grid_view);
        Screens.draw(home, "shelf_move_to_folder"); // the first frame starts its opening, the next shows it
        idle();
        Screens.draw(home, "shelf_move_to_folder");
        Screens.assertApart(home, "New folder");
        assertEquals(2, folders.getChildCount()); // the books without a folder, then "novels"
        BookImageView novels = (BookImageView) folders.getChildAt(1);
        assertEquals("novels", novels.getFolderName());
        folders.performItemClick(novels, 1, 1);
        waitFor(() -> "novels".equals(DBAdapter.getInstance().queryBook(atlas).mClass));
        waitFor(() -> frame(home) && cover(grid, atlas) == null); // the folder's badge plays in drawn frames
        assertEquals("\u4e66\u67b6", DBAdapter.getInstance().queryBook(loose).mClass);
        assertEquals(atlas, folder(grid, "novels").getChildHolder(0).path); // first in the folder
    }

    /** A frame drawn, as a phone draws one: the shelf's animations move on only in a draw pass. */
    private static boolean frame(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static BookImageView folder(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            BookImageView view = (BookImageView) grid.getChildAt(i);
            if (view.isFolder && name.equals(view.getFolderName())) {
                return view;
            }
        }
        return null;
    }

    private static BookImageView cover(ViewGroup grid, String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            BookImageView view = (BookImageView) grid.getChildAt(i);
            if (!view.isFolder && view.getChildHolder(0) != null && path.equals(view.getChildHolder(0).path)) {
                return view;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int addToShelf(ArrayList<FileIndexItem> items) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] added = new int[1];
        FileIndexManager.getInstance().addToShelf(items, new FileIndexManager.IndexCallback() {
            public void onStart() {
            }

            public void onFinished(ArrayList<FileIndexItem> imported, int count) {
                added[0] = count;
                done.countDown();
            }
        }, false, true);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return added[0];
    }

    private static FileIndexItem item(String path, boolean picked) {
        FileIndexItem item = new FileIndexItem();
        item.path = path;
        item.pendingAdd = picked;
        return item;
    }

    private String write(String name) throws IOException {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }
        return file.getAbsolutePath();
    }
}
