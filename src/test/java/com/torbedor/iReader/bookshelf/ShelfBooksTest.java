package com.torbedor.iReader.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.eldazo.DeleteBookThread;
import dialog.BookHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The shelf's books: the local search dialog adds picked files through FileIndexManager.addToShelf,
 * and the shelf's delete action removes the selected books through DeleteBookThread.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfBooksTest {

    private File root;

    @Before
    public void openTheApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp(); // as the first screen does: storage, settings, databases
        root = new File(SDCARD.getStorageDir());
    }

    @Test
    public void addsPickedBooksFiledByTheirFolderAndDeletesTheSelectedOnes() throws Exception {
        String inRoot = write("Night Train.txt");
        String inFolder = write("novels/Harbour.txt");
        String notPicked = write("novels/Skipped.txt");

        ArrayList<FileIndexItem> items = new ArrayList<FileIndexItem>();
        items.add(item(inRoot, true));
        items.add(item(inFolder, true));
        items.add(item(notPicked, false));

        assertEquals(2, addToShelf(items));
        BookItem book = DBAdapter.getInstance().queryBook(inRoot);
        assertEquals("Night Train", book.mName);
        assertEquals("\u4e66\u67b6", book.mClass);
        assertEquals("novels", DBAdapter.getInstance().queryBook(inFolder).mClass);
        assertNull(DBAdapter.getInstance().queryBook(notPicked));
        assertTrue(items.get(1).onShelf);

        BookHolder holder = new BookHolder();
        holder.id = DBAdapter.getInstance().queryBook(inFolder).mID;
        holder.path = inFolder;
        BookShelfSelector.getInstance().select(holder);
        DeleteBookThread delete = new DeleteBookThread(new Handler(Looper.getMainLooper()), true);
        delete.startTask();
        delete.join(30000);

        assertNull(DBAdapter.getInstance().queryBook(inFolder));
        assertFalse(new File(inFolder).exists());
        assertEquals("Night Train", DBAdapter.getInstance().queryBook(inRoot).mName);
        assertEquals(0, BookShelfSelector.getInstance().getSelectedCount());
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
