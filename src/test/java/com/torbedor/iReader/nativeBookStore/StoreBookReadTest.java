package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.read.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import history.LastReadRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.replacement.ReplacementServer;

/**
 * A store book through the replacement of the app's servers: its detail page adds it to the shelf,
 * which downloads its first chapter and the book file into the book folder and opens it in the
 * reader; read and closed, it is named by the Store tab's continue-reading bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2") // answers reach the main thread, as on a phone
public class StoreBookReadTest {

    @Before
    public void startServer() {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        LastReadRecord.Companion.shared().clear(); // as at the app's first start (the tests share its statics and saved record): no read saved or shown yet
    }

    @Test
    public void detailPageAddsTheBookAndOpensItsFirstChapter() throws Exception {
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);

        store.findViewById(R.id.book_detail_add_bookshelf).performClick();
        waitFor(() -> DBAdapter.getInstance().queryBookIDIsExist(1001));
        Intent reader = null;
        for (int i = 0; i < 200 && reader == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        String book = PATH.getBooksDir() + "The Lighthouse Keeper.ebk3";
        assertEquals(book, reader.getStringExtra("FilePath"));
        assertTrue(new File(book).isFile());
        String first = new String(Files.readAllBytes(new File(PATH.getChap2Path(1001, 0)).toPath()), StandardCharsets.UTF_8);
        assertTrue(first, first.startsWith("The Lamp Room"));
        Activity_BookBrowser_TXT shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isFinishing());
        assertEquals(book, shown.book.getBookItem().mFile);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNovelReadAndClosedShowsInTheContinueReadingBar() throws Exception {
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(store.findViewById(R.id.book_detail_add_bookshelf));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        // the reader's menu (the page's middle tapped) and its Back close the book
        ActivityController<Activity_BookBrowser_TXT> reading = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup();
        Activity_BookBrowser_TXT shown = reading.get();
        touch(shown.bookView);
        touch(((ReadMenu_Bar) shown.mControl.getWindow(900000000)).backButton);
        waitFor(shown::isFinishing);
        reading.pause().stop().destroy();

        // the Store tab's bar names the book and the chapter the reader was at (the core's first: it gives no name)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_store));
        waitFor(() -> home.findViewById(R.id.tv_continue_read_book_name) != null && home.findViewById(R.id.tv_continue_read_book_name).isShown());
        Screens.draw(home, "continue_read_novel");
        TextView name = home.findViewById(R.id.tv_continue_read_book_name);
        TextView chapter = home.findViewById(R.id.tv_continue_read_position);
        assertEquals("The Lighthouse Keeper", name.getText().toString());
        assertEquals(home.getString(R.string.read_to) + String.format(home.getString(R.string.chapter_x), 1), chapter.getText().toString());
        Screens.assertApart(home, home.findViewById(R.id.iv_continue_read_book_cover), name, chapter,
                home.findViewById(R.id.btn_Continue_read), home.findViewById(R.id.iv_continue_read_close));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void novelsOpenedFromStoreCardsAreNamedInTheBarInTurn() throws Exception {
        ActivityController<HomeActivity> shown = storeTab(); // one home screen, under each reader, as on a phone
        HomeActivity home = shown.get();
        long first = readFromCard(shown, "Harbour Lights", 0);
        TextView name = home.findViewById(R.id.tv_continue_read_book_name);
        waitFor(() -> name.isShown() && name.getWidth() > 0 && "Harbour Lights".equals(name.getText().toString())); // laid out
        Screens.draw(home, "continue_read_card");
        Screens.assertApart(home, home.findViewById(R.id.iv_continue_read_book_cover), name,
                home.findViewById(R.id.tv_continue_read_position), home.findViewById(R.id.btn_Continue_read),
                home.findViewById(R.id.iv_continue_read_close));

        // a second card tapped while the bar names the first, its novel read past the time that the bar waits: the bar names it
        readFromCard(shown, "Letters to the North", first + LastReadRecord.Companion.getTimeoutMillis());
        waitFor(() -> name.isShown() && "Letters to the North".equals(name.getText().toString()));
        Screens.draw(home, "continue_read_second");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChapterSoldCardBookOpensAChapterOfItsCatalogOnceRead() throws Exception {
        ActivityController<HomeActivity> home = storeTab();
        readFromCard(home, "Harbour Lights", 0); // sold by chapters (fee unit 20)
        home.pause().stop().destroy(); // one screen at a time, as the app has
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        ActivityController<BookStoreMainActivity> detailPage = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup();
        BookStoreMainActivity store = detailPage.get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(page.tabLayout.getTabAt(1).view); // the catalog tab, which loads as the pager settles in drawn frames
        View window = store.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            window.draw(new Canvas(frame));
            return withText(window, "Lantern Five") != null && withText(window, "Lantern Five").isShown();
        });
        Screens.draw(store, "card_book_catalog");
        touch(withText(window, "Lantern Five"));
        Intent[] reader = new Intent[1];
        waitFor(() -> {
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            reader[0] = opens(start, "Harbour Lights") && start.getIntExtra("ChapIndex", -1) == 4 ? start : reader[0];
            return reader[0] != null;
        });
        detailPage.pause().stop().destroy(); // one screen at a time, as the app has
        ActivityController<Activity_BookBrowser_TXT> reading = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup();
        Screens.draw(reading.get(), "card_book_chapter_five"); // blank: the stand-in core lays out no page
        assertEquals(PATH.getBooksDir() + "Harbour Lights.ebk3", reading.get().book.getBookItem().mFile);
        assertTrue(new File(PATH.getChap2Path(1005, 4)).isFile());
        reading.pause().stop().destroy();
    }

    /** The home screen on its Store tab. */
    private static ActivityController<HomeActivity> storeTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        touch(home.get().bottomNav.findViewById(R.id.home_store));
        return home;
    }

    /**
     * The Store tab's card tapped, its novel read until the time given and closed by the reading menu's Back, back on the
     * home screen: when it was closed. The reader built is the book's first start, which a phone has in front by the time
     * its pack ends (a pack that ends before the host builds the reader starts the book again, with no id).
     */
    private static long readFromCard(ActivityController<HomeActivity> home, String book, long until) throws Exception {
        View window = home.get().getWindow().getDecorView();
        waitFor(() -> withText(window, book) != null && withText(window, book).isShown());
        touch(withText(window, book));
        Intent[] reader = new Intent[1];
        waitFor(() -> {
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                reader[0] = opens(start, book) ? start : reader[0]; // the latest start comes first
            }
            return reader[0] != null;
        });
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        home.pause().stop();
        ActivityController<Activity_BookBrowser_TXT> reading = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup();
        Activity_BookBrowser_TXT page = reading.get();
        Thread.sleep(Math.max(0, until - System.currentTimeMillis()));
        touch(page.bookView);
        touch(((ReadMenu_Bar) page.mControl.getWindow(900000000)).backButton);
        waitFor(page::isFinishing);
        reading.pause();
        home.restart().resume();
        reading.stop().destroy();
        return System.currentTimeMillis();
    }

    /** Whether the start is the reader of the book named (a start of the book read before may come late). */
    private static boolean opens(Intent start, String book) {
        return start != null && start.getStringExtra("FilePath") != null && start.getStringExtra("FilePath").contains(book);
    }
}
