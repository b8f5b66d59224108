package com.torbedor.iReader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home screen drawn as a phone draws it, with two books on the shelf: the shelf draws its covers, and
 * each bottom tab shows its icon in a colour of its own (target/screens/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeArtTest {

    @Test
    public void theShelfAndTheTabsShow() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ArrayList<FileIndexItem> books = new ArrayList<FileIndexItem>();
        for (String name : new String[] {"Night Train.txt", "Harbour.txt"}) {
            File file = new File(SDCARD.getStorageDir(), name);
            try (FileWriter out = new FileWriter(file)) {
                out.write("Chapter 1\nIt was late.\n");
            }
            FileIndexItem book = new FileIndexItem();
            book.path = file.getPath();
            book.pendingAdd = true;
            books.add(book);
        }
        final CountDownLatch added = new CountDownLatch(1);
        FileIndexManager.getInstance().addToShelf(books, new FileIndexManager.IndexCallback() {
            public void onStart() {
            }

            public void onFinished(ArrayList<FileIndexItem> imported, int count) {
                added.countDown();
            }
        }, false, true);
        assertTrue(added.await(30, TimeUnit.SECONDS));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HashSet<Integer> icons = new HashSet<Integer>();
        int[] tabs = {R.id.home_shelf, R.id.home_store, R.id.home_rank, R.id.home_welfare, R.id.home_mine};
        for (int tab : tabs) {
            View icon = home.bottomNav.findViewById(tab)
                    .findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            int colour = drawn.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2);
            assertNotEquals(drawn.getPixel(at[0] + icon.getWidth() / 2, screen.getHeight() - 2), colour);
            icons.add(colour);
        }
        assertEquals(tabs.length, icons.size());
    }
}
