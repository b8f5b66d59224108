package com.torbedor.iReader.nativeBookStore;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.replacement.ReplacementServer;

/**
 * A store book through the replacement of the app's servers: its detail page adds it to the shelf,
 * which downloads its first chapter and the book file into the book folder and opens it in the
 * reader.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreBookReadTest {

    @Test
    public void detailPageAddsTheBookAndOpensItsFirstChapter() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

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
}
