package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import aa.ChapterInfo;
import server.replacement.ReplacementServer;

/**
 * A comic from the store: its detail page opens it in the comic reader, which keeps its catalog
 * and fetches its first chapter's head; a tap in the middle of the page opens the menu, whose download
 * icon opens the download page, which lists its chapters; a chapter picked there is downloaded into the
 * comic's folder, and the chapter list lists them too. On a phone's screen, by touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ComicReadTest {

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
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, open).setup().get();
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

        // one chapter picked and downloaded: the discrete fee hands it to the page's download queue
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 1000, 1000, 1000); // the free space it checks
        Screens.draw(downloadPage, "comic_download");
        touch(downloadPage.gridView.getChildAt(1)); // the second chapter: the reader may be fetching the first itself
        Screens.draw(downloadPage, "comic_download_picked");
        Screens.assertApart(downloadPage, downloadPage.getString(R.string.public_select_all),
                String.format(downloadPage.getString(R.string.cartoon_download_edit_title), 1), downloadPage.getString(R.string.cartoon_download_btn));
        touch(downloadPage.downloadBtn);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.draw(confirm, "comic_download_confirm");
        touch(withText(confirm, APP.getResources().getStringArray(R.array.alert_btn_d)[1]));
        waitFor(() -> new File(PATH.getChapterPath("1007", "2")).isFile());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), ActivityCartoonChapters.class)
                .putExtra("cartoonId", "1007").putExtra("bookName", "Kite Riders").putExtra("readingChapterId", 1);
        ActivityCartoonChapters chapters = Robolectric.buildActivity(ActivityCartoonChapters.class, list).setup().get();
        waitFor(() -> chapters.chapterAdapter != null && chapters.chapterAdapter.getCount() == 3);
        assertEquals("The Kite Over the Dunes", ((ChapterInfo) chapters.chapterAdapter.getItem(0)).chapterName);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void continueOnTheStoreTabsBarReopensTheComic() throws Exception {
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
        touch(home.findViewById(R.id.btn_Continue_read));
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCartoon.class.getName(), again.getComponent().getClassName());
        assertEquals("1007", again.getStringExtra("cartoonId"));
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, again).setup().get();
        waitFor(() -> comic.readState != null && comic.readState.getBookItem() != null);
        assertEquals(1007, comic.readState.getBookItem().mBookID);
        assertFalse(comic.isFinishing());
    }
}
