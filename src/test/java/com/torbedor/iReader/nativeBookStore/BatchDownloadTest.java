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

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.TestUi;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.home.ShadowRetrofitPlatform;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import asset.ui.AssetRecordDetailFragment;
import asset.ui.AssetRecordFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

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

import server.replacement.ReplacementServer;

/**
 * A book sold by batches (fee unit 20): the detail page's batch button opens the batch options,
 * and "all" (or an option's count) downloads its chapters as one pack, unpacked into the book folder's chapter files;
 * a batch over paid chapters is bought in the fee window first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchDownloadTest {

    @Test
    public void batchOfAllChaptersEndsInTheBookFolder() throws Exception {
        BookStoreMainActivity store = openBatchOptions();
        View window = store.getWindow().getDecorView();
        String all = store.getString(R.string.fee_next_all);
        Screens.draw(window, "batch_options");
        Screens.assertApart(window, ((TextView) window.findViewById(R.id.value_1)).getText().toString(), all);
        touch(withText(window, all)); // its words
        waitFor(() -> new File(PATH.getChap2Path(1005, 0)).isFile() && new File(PATH.getChap2Path(1005, 1)).isFile()
                && new File(PATH.getChap2Path(1005, 2)).isFile());
    }

    @Test
    public void thirdOfSixOptionsDownloadsItsChapters() throws Exception {
        // 1005's 101 chapters give six options, two to a row; the third is the first of the rows below the fixed one
        BookStoreMainActivity store = openBatchOptions();
        View window = store.getWindow().getDecorView();
        Screens.draw(window, "batch_six_options");
        Screens.assertApart(window, "Next 1 chapters", "Next 10 chapters", "Next 20 chapters", "Next 50 chapters",
                "Next 100 chapters", store.getString(R.string.fee_next_all));
        touch(withText(window, "Next 20 chapters"));
        waitFor(() -> new File(PATH.getChap2Path(1005, 19)).isFile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(new File(PATH.getChap2Path(1005, 20)).exists());
    }

    /**
     * Salt and Iron (1002, chapters 3 to 5 paid), its chapter 3 bought from the catalog: "All chapters" asks the fee of
     * 4 and 5, whose Buy pays it (vouchers, then coins) and downloads the five; Mine's consume history lists that buy
     * as one record, whose See details lists its two chapters.
     */
    @Test
    @Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
    public void batchOverPaidChaptersIsBoughtAndItsRecordListsThem() throws Exception {
        View window = PaidChapterTest.feeWindowOfThePaidChapter(60, 30);
        touch(window.findViewById(R.id.fee_ok));
        waitFor(() -> new File(PATH.getChap2Path(1002, 2)).exists()); // chapter 3 bought
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its window's fade
        touch(window.findViewById(R.id.book_detail_buy));
        String all = window.getContext().getString(R.string.fee_next_all);
        waitFor(() -> withText(window, all) != null && withText(window, all).isShown());
        touch(withText(window, all));
        waitFor(() -> window.findViewById(R.id.fee_ok) != null && window.findViewById(R.id.fee_ok).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the window's fade
        Screens.draw(window, "batch_fee_window");
        assertEquals("60iCoins", ((TextView) window.findViewById(R.id.tv_nowPrice)).getText().toString());
        Screens.assertApart(window, window.findViewById(R.id.chapter_name_text), window.findViewById(R.id.tv_nowPrice),
                window.findViewById(R.id.balance_text), window.findViewById(R.id.fee_cancel), window.findViewById(R.id.fee_ok));
        touch(window.findViewById(R.id.fee_ok)); // Buy
        for (int chapter = 1; chapter <= 5; chapter++) {
            File file = new File(PATH.getChap2Path(1002, chapter - 1));
            waitFor(file::isFile);
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("Chapter " + chapter + " of book 1002."));
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        touch(home.bottomNav.findViewById(R.id.home_mine));
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitFor(() -> mine.binding != null && mine.binding.userNameTips.getText().length() > 0);
        touch(mine.binding.getRoot().findViewById(R.id.user_center_consume_history));
        ActivityAccountAsset history = TestUi.next(ActivityAccountAsset.class);
        RecyclerView books = history.findViewById(R.id.asset_recycler_view);
        waitFor(() -> books.getChildCount() > 0 && books.getChildAt(0).findViewById(R.id.asset_download_btn) != null);
        touch(books.getChildAt(0).findViewById(R.id.asset_download_btn)); // Salt and Iron's See details
        RecyclerView buys = list(history, AssetRecordFragment.class);
        waitFor(() -> buys.getChildCount() > 1 && buys.getChildAt(0).findViewById(R.id.asset_book_detail_title) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(history, "batch_record");
        View batch = buys.getChildAt(0); // the newest buy
        assertEquals(history.getString(R.string.asset_buy_batch_chapter, 2), ((TextView) batch.findViewById(R.id.asset_book_detail_title)).getText().toString());
        touch(batch.findViewById(R.id.asset_book_detail_down)); // See details
        RecyclerView chapters = list(history, AssetRecordDetailFragment.class);
        waitFor(() -> chapters.getChildCount() > 1 && chapters.getChildAt(1).findViewById(R.id.asset_book_chapter_title) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw(history, "batch_record_chapters");
        Screens.assertApart(history, history.getString(R.string.asset_buy_chapter, "The Edge"), history.getString(R.string.asset_buy_chapter, "Tempering"));
        for (int i = 0; i < 2; i++) { // each row's title shown whole, apart from its Download
            TextView title = chapters.getChildAt(i).findViewById(R.id.asset_book_chapter_title);
            assertTrue(title.getText() + " cut", title.getLayout().getHeight() <= title.getHeight());
            Screens.assertApart(history, title, chapters.getChildAt(i).findViewById(R.id.asset_book_chapter_down));
        }
    }

    /** The list of the consume history's page of that kind, once it is shown. */
    private static RecyclerView list(ActivityAccountAsset history, Class<?> page) throws Exception {
        waitFor(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        return history.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get()
                .getView().findViewById(R.id.asset_recycler_view);
    }

    /** 1005's catalog: its first row whole below the head; the page header's second page lists chapter 101, which opens. */
    @Test
    public void chapter101OpensFromTheCatalogsSecondPage() throws Exception {
        BookStoreMainActivity store = openDetail();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        View window = store.getWindow().getDecorView();
        touch(page.tabLayout.getTabAt(1).view);
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // the pager settles, and its catalog loads, as frames are drawn
        waitFor(() -> {
            window.draw(new Canvas(frame));
            return page.chapterAdapter.getItemCount() > 3;
        });
        Screens.draw(window, "catalog");
        View header = window.findViewById(R.id.book_detail_chapter_header_division);
        int[] row = new int[2];
        int[] head = new int[2];
        ((View) header.getParent()).getLocationInWindow(row);
        page.bottomLine.getLocationInWindow(head);
        assertTrue(row[1] + " under the head " + head[1], row[1] >= head[1] + page.bottomLine.getHeight());
        touch(header);
        View pages = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.draw(pages, "catalog_pages");
        touch(withText(pages, String.format(store.getString(R.string.fee_detail_chapter_book), 101, 101)));
        waitFor(() -> withText(window, "Lantern One Hundred and One") != null);
        Screens.draw(window, "catalog_page_2");
        touch(withText(window, "Lantern One Hundred and One"));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), reader[0].getComponent().getClassName());
        assertEquals(100, reader[0].getIntExtra("ChapIndex", -1)); // chapter 101, counted from 0
        // the reader opens on it (the stand-in layout core draws no page, so none is drawn)
        assertFalse(Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get().isFinishing());
    }

    /** The detail page of 1005 (a book sold by batches), its batch button tapped: the options shown. */
    private static BookStoreMainActivity openBatchOptions() throws Exception {
        BookStoreMainActivity store = openDetail();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        touch(page.buyText);
        View window = store.getWindow().getDecorView();
        waitFor(() -> window.findViewById(R.id.click_container_2) != null
                && window.findViewById(R.id.click_container_2).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return store;
    }

    /** The detail page of 1005 (a book sold by batches), its detail arrived. */
    private static BookStoreMainActivity openDetail() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        return store;
    }
}
