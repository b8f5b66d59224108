package com.torbedor.iReader.home;

import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import helper.SignUtil;
import server.replacement.ReplacementServer;

/**
 * The home screen drawn as a phone draws it, with two books on the shelf: the shelf draws their covers side
 * by side, and each bottom tab shows its icon in a colour of its own (target/screens/home.png); the reader's
 * menu shows its buttons (target/screens/reader_menu.png); the Welfare and Mine tabs of the device's account lay out
 * their texts apart (welfare.png, mine.png).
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
            FileIndexItem book = new FileIndexItem();
            book.path = write(name);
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
        Bitmap drawn = draw(home, "home");

        ViewGroup grid = home.findViewById(R.id.bookShelf_GridShelf_ID);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        int empty = drawn.getPixel(at[0] + grid.getWidth() - 2, at[1] + first.getTop() + first.getHeight() / 2);
        assertNotEquals(empty, centre(drawn, first));
        assertNotEquals(empty, centre(drawn, second));

        HashSet<Integer> icons = new HashSet<Integer>();
        int[] tabs = {R.id.home_shelf, R.id.home_store, R.id.home_rank, R.id.home_welfare, R.id.home_mine};
        for (int tab : tabs) {
            View icon = home.bottomNav.findViewById(tab)
                    .findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            icon.getLocationInWindow(at);
            int colour = centre(drawn, icon);
            assertNotEquals(drawn.getPixel(at[0] + icon.getWidth() / 2, screen.getHeight() - 2), colour);
            icons.add(colour);
        }
        assertEquals(tabs.length, icons.size());
    }

    @Test
    public void theReadersMenuShows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class)
                .putExtra("FilePath", write("Night Train.txt"));
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapMiddle(reader.getWindow().getDecorView()); // a tap on the page's middle opens the menu
        Bitmap drawn = draw(reader, "reader_menu");

        int[] at = new int[2];
        View head = reader.findViewById(R.id.window_title_bar);
        head.getLocationInWindow(at);
        assertTrue(shows(drawn, reader.findViewById(R.id.read_back), drawn.getPixel(at[0] + head.getWidth() / 2, at[1] + 1)));
        ViewGroup row = reader.findViewById(R.id.tag_setting_night);
        row.getLocationInWindow(at);
        int bar = drawn.getPixel(at[0] + 1, at[1] + 1);
        assertTrue(row.getChildCount() > 1);
        for (int i = 0; i < row.getChildCount(); i++) {
            assertTrue(shows(drawn, row.getChildAt(i).findViewById(R.id.menu_item_image), bar));
            assertTrue(i == 0 || row.getChildAt(i).getLeft() >= row.getChildAt(i - 1).getRight());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp", shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void theWelfareAndMineTabsShow() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_welfare);
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) home.currentFragment;
        // a new account's first visit signs today (the home screen asks for it), then shows the signed week
        waitFor(() -> SignUtil.hasSignedToday(welfare.signDates) && welfare.signedLayout.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(home, "welfare");
        LinkedHashSet<String> texts = new LinkedHashSet<String>();
        for (int i = 0; i < 7; i++) {
            View day = welfare.signedLayoutContent.getChildAt(i);
            texts.add(((TextView) day.findViewById(R.id.signed_item_day)).getText().toString());
            texts.add(((TextView) day.findViewById(R.id.tv_signed_item_state)).getText().toString());
        }
        texts.add(welfare.binding.tvTitileVouchers.getText().toString());
        Screens.assertApart(home, texts.toArray(new String[0]));

        home.bottomNav.setSelectedItemId(R.id.home_mine);
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding != null && mine.binding.userNameTips.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(home, "mine");
        Screens.assertApart(home, mine.binding.userNameText.getText().toString(), mine.binding.userNameTips.getText().toString(),
                mine.binding.userVoucherNum.getText().toString(), APP.getString(R.string.label_earn_rewards),
                APP.getString(R.string.home_user_my_books), APP.getString(R.string.asset_record_title),
                APP.getString(R.string.home_user_my_message), APP.getString(R.string.share), APP.getString(R.string.slide_feedback),
                APP.getString(R.string.setting));
        assertNotNull(mine.binding.userCenterSetting.getCompoundDrawables()[0]);
    }

    private static String write(String name) throws Exception {
        File file = new File(SDCARD.getStorageDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }
        return file.getPath();
    }

    private static Bitmap draw(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return drawn;
    }

    /** Whether a pixel inside the view differs from the background colour. */
    private static boolean shows(Bitmap drawn, View view, int background) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                if (drawn.getPixel(x, y) != background) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int centre(Bitmap drawn, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }
}
