package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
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

    /** The detail page of 1005 (a book sold by batches), its batch button tapped: the options shown. */
    private static BookStoreMainActivity openBatchOptions() throws Exception {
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

        touch(page.buyText);
        View window = store.getWindow().getDecorView();
        waitFor(() -> window.findViewById(R.id.click_container_2) != null
                && window.findViewById(R.id.click_container_2).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return store;
    }
}
