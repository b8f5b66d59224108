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

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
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
 * and "all" (or an option's count) downloads its chapters as one pack, unpacked into the book folder's chapter files.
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
