package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.TestUi.tapMiddle;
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import aa.ChapterInfo;
import cartoon.CartoonSelectionUtils;
import server.replacement.AccountRoutes;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * A comic from the store: its detail page opens it in the comic reader, which keeps its catalog
 * and fetches its first chapter's head; a tap in the middle of the page opens the menu, whose download
 * icon opens the download page, which lists its chapters; a chapter picked there is downloaded into the
 * comic's folder, and the chapter list lists them too. Its paid chapter picked in the reader's catalog shows
 * the fee window, whose Buy pays it with vouchers. On a phone's screen, by touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ComicReadTest {

    /** The comic reader that openComic built, which takes the starts of its own chapters (singleTop). */
    static ActivityController<ActivityCartoon> reader;

    /** The comic 1007 added from its store detail page, opened in the comic reader. */
    public static ActivityCartoon openComic() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        DBAdapter.getInstance().deleteBookByBookId(1007); // not on the shelf, as the class's other test may have left it

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        store.findViewById(R.id.book_detail_add_bookshelf).performClick(); // a comic added from its detail page opens at once
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCartoon.class.getName(), open.getComponent().getClassName());
        // the phone's sticky battery state, which the reader's receiver gets as it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        reader = Robolectric.buildActivity(ActivityCartoon.class, open).setup();
        ActivityCartoon comic = reader.get();
        waitFor(() -> new File(PATH.getCartoonCpsPath("1007")).isFile()); // its catalog, kept
        assertFalse(comic.isFinishing());
        return comic;
    }

    @Test
    public void opensAComicAndListsItsChapters() throws Exception {
        ActivityCartoon comic = openComic();
        Screens.draw(comic, "comic_page");
        tapMiddle(comic.getWindow().getDecorView());
        waitFor(() -> comic.mControl.isShowing(900000000));
        Screens.draw(comic, "comic_menu_tapped");
        touch(comic.mControl.getWindow(900000000).findViewById(R.id.menu_head_item_download));
        Intent downloads = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCartoonDownloadNew.class.getName(), downloads.getComponent().getClassName());

        ActivityCartoonDownloadNew downloadPage = Robolectric.buildActivity(ActivityCartoonDownloadNew.class, downloads).setup().get();
        waitFor(() -> downloadPage.gridView.getAdapter().getCount() == 3);

        // two chapters picked and downloaded: the discrete fee hands them to the page's download queue
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 1000, 1000, 1000); // the free space it checks
        Screens.draw(downloadPage, "comic_download");
        touch(downloadPage.gridView.getChildAt(0)); // the first chapter's row, which the grid measured before it laid the rows out
        touch(downloadPage.gridView.getChildAt(1));
        Screens.draw(downloadPage, "comic_download_picked");
        Screens.assertApart(downloadPage, downloadPage.getString(R.string.public_select_all),
                String.format(downloadPage.getString(R.string.cartoon_download_edit_title), 2), downloadPage.getString(R.string.cartoon_download_btn));
        touch(downloadPage.downloadBtn);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.draw(confirm, "comic_download_confirm");
        touch(withText(confirm, APP.getResources().getStringArray(R.array.alert_btn_d)[1]));
        waitFor(() -> new File(PATH.getChapterPath("1007", "1")).isFile() && new File(PATH.getChapterPath("1007", "2")).isFile());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), ActivityCartoonChapters.class)
                .putExtra("cartoonId", "1007").putExtra("bookName", "Kite Riders").putExtra("readingChapterId", 1);
        ActivityCartoonChapters chapters = Robolectric.buildActivity(ActivityCartoonChapters.class, list).setup().get();
        waitFor(() -> chapters.chapterAdapter != null && chapters.chapterAdapter.getCount() == 3);
        assertEquals("The Kite Over the Dunes", ((ChapterInfo) chapters.chapterAdapter.getItem(0)).chapterName);
    }

    @Test
    public void selectAllOnTheDownloadPageSelectsThePaidChapters() throws Exception {
        ActivityCartoon comic = openComic();
        new File(PATH.getChapterPath("1007", "1")).delete(); // not downloaded, as the class's other test may have left them
        new File(PATH.getChapterPath("1007", "2")).delete();
        tapMiddle(comic.getWindow().getDecorView());
        waitFor(() -> comic.mControl.isShowing(900000000));
        touch(comic.mControl.getWindow(900000000).findViewById(R.id.menu_head_item_download));
        ActivityCartoonDownloadNew downloadPage = Robolectric.buildActivity(ActivityCartoonDownloadNew.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> downloadPage.gridView.getAdapter().getCount() == 3);

        touch(downloadPage.gridView.getChildAt(2)); // "The Oasis Gate", the paid one (freecp lists 1 and 2)
        touch(downloadPage.selectAllButton);
        // Select all takes the chapters that are neither free nor downloaded: the paid one alone
        assertEquals(String.format(downloadPage.getString(R.string.cartoon_download_edit_title), 1), downloadPage.titleText.getText().toString());
        assertEquals(Collections.singletonList(3), CartoonSelectionUtils.getSelections("Cartoon_Chapter_Edit"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void continueOnTheStoreTabsBarAndItsCoverOnTheShelfReopenTheComic() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        DBAdapter.getInstance().deleteBookByBookId(1007); // not on the shelf, as the class's other test may have left it
        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        touch(store.findViewById(R.id.book_detail_add_bookshelf));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        Robolectric.buildActivity(ActivityCartoon.class, open).setup().pause().stop().destroy(); // read and left

        // the Store tab's bar names it; its Continue opens the comic again
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_store));
        TextView name = home.findViewById(R.id.tv_continue_read_book_name);
        waitFor(() -> name.isShown() && name.getWidth() > 0 && "Kite Riders".equals(name.getText().toString())); // laid out
        Screens.draw(home, "continue_read_comic");
        assertTrue(((TextView) home.findViewById(R.id.tv_continue_read_position)).getText().toString().contains("The Kite Over the Dunes")); // the chapter read
        touch(home.findViewById(R.id.btn_Continue_read));
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCartoon.class.getName(), again.getComponent().getClassName());
        assertEquals("1007", again.getStringExtra("cartoonId"));
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, again).setup().get();
        waitFor(() -> comic.readState != null && comic.readState.getBookItem() != null);
        assertEquals(1007, comic.readState.getBookItem().mBookID);
        assertFalse(comic.isFinishing());

        // its cover on the Shelf tab opens it in the comic reader at the same chapter and page
        touch(home.bottomNav.findViewById(R.id.home_shelf));
        ViewGroup grid = home.findViewById(R.id.bookShelf_GridShelf_ID);
        BookImageView cover = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            BookImageView cell = (BookImageView) grid.getChildAt(i);
            if (!cell.isFolder && cell.getChildHolder(0) != null && cell.getChildHolder(0).bookId == 1007) {
                cover = cell;
            }
        }
        Screens.draw(home, "shelf_comic");
        touch(cover);
        Intent fromShelf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCartoon.class.getName(), fromShelf.getComponent().getClassName());
        assertEquals("1007", fromShelf.getStringExtra("cartoonId"));
        assertEquals(again.getIntExtra("paintId", 0), fromShelf.getIntExtra("paintId", -1));
        assertEquals(again.getIntExtra("pageId", 0), fromShelf.getIntExtra("pageId", -1));
        ActivityCartoon opened = Robolectric.buildActivity(ActivityCartoon.class, fromShelf).setup().get();
        waitFor(() -> opened.readState != null && opened.readState.getBookItem() != null);
        Screens.draw(opened, "shelf_comic_opened");
        assertFalse(opened.isFinishing());
    }

    @Test
    public void aPaidChapterPickedInTheCatalogShowsTheFeeWindowAndIsBoughtWithVouchers() throws Exception {
        ActivityCartoon comic = openComic();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        JsonObject account = State.<String, JsonObject>map("accounts").get(Account.getInstance().getUserName());
        AccountRoutes.giveVoucher(account, 50, 7); // a sign's gift
        View window = comic.getWindow().getDecorView();
        tapMiddle(window);
        waitFor(() -> comic.mControl.isShowing(900000000));
        touch((View) withText(comic.mControl.getWindow(900000000), comic.getString(R.string.cartoon_menu_cata_text)).getParent()); // TOC
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        int[] xy = new int[2];
        waitFor(() -> { // the catalog's pager settles on its chapters as frames are drawn
            window.draw(new Canvas(frame));
            if (comic.chapterListWindow != null) {
                comic.chapterListWindow.chapterListView.getLocationInWindow(xy);
            }
            return comic.chapterListWindow != null && comic.chapterListWindow.chapterListView.getChildCount() == 3 && xy[0] >= 0
                    && comic.chapterListWindow.scroller.isFinished(); // a touch while it still slides is the window's, a drag
        });
        Screens.draw(comic, "comic_paid_catalog");
        touch(comic.chapterListWindow.chapterListView.getChildAt(2)); // "The Oasis Gate", the paid one
        reader.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the reader, singleTop, takes it

        waitFor(() -> window.findViewById(R.id.fee_ok) != null && window.findViewById(R.id.fee_ok).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the window's fade
        Screens.draw(comic, "comic_fee_window");
        assertEquals("The Oasis Gate", ((TextView) window.findViewById(R.id.chapter_name_text)).getText().toString());
        Screens.assertApart(window, window.findViewById(R.id.chapter_name_text), window.findViewById(R.id.tv_nowPrice),
                window.findViewById(R.id.balance_text), window.findViewById(R.id.fee_cancel), window.findViewById(R.id.fee_ok));
        touch(window.findViewById(R.id.fee_ok));
        // bought with 20 of the vouchers: the window closes and the reader's head task takes the chapter's head
        waitFor(() -> window.findViewById(R.id.fee_ok) == null && !comic.errorView.isLoading);
        assertEquals(30, account.get("voucher_amount").getAsInt());
        Screens.draw(comic, "comic_paid_chapter"); // no page: the comic core is a stand-in that decodes no head
        assertFalse(comic.isFinishing());
    }
}
