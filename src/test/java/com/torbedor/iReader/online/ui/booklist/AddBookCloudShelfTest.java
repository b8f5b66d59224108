package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ReplenishItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * The owner's "add books" on a list's detail opens the add-book page with the cloud shelf's books:
 * one tapped there and Finish tapped, the detail lists it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AddBookCloudShelfTest {

    @Test
    public void aCloudShelfBookTappedOnTheAddBookPageJoinsTheList() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        ActivityBookListAddBook made = MyBookListTest.createAndPick("Night shelf", "Clockwork");
        tap(made.finishText);
        waitFor(made::isFinishing);
        Intent open = next();

        // the store book 1001 put on the shelf, read and closed: it goes up to the cloud shelf
        Bundle book = new Bundle();
        book.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", book);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        tap(store.findViewById(R.id.book_detail_add_bookshelf));
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = next()) != null);
        Activity_BookBrowser_TXT read = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get();
        read.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> State.map("cloud" + Account.getInstance().getUserName()).containsKey("1001"));

        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, open).setup().get();
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null);
        tap(detail.findViewById(R.id.detail_edit_add_book));
        Intent add = next();
        ActivityBookListAddBook cloud = Robolectric.buildActivity(ActivityBookListAddBook.class, add).setup().get();
        waitFor(() -> !cloud.books.isEmpty() && cloud.listView.getChildCount() > 0);
        MyBookListTest.tap(cloud.listView, 0);
        Screens.draw(cloud, "booklist_add_book_cloud");
        Screens.assertApart(cloud, "Night shelf", APP.getString(R.string.plugin_finish), "The Lighthouse Keeper", "Mara Quill");
        Screens.assertApart(cloud, cloud.findViewById(R.id.book_list__add_book_view__input_view),
                cloud.listView.getChildAt(0).findViewById(R.id.book_list__clound_book_item_view__delete));
        tap(cloud.finishText);
        waitFor(cloud::isFinishing);
        shadowOf(detail).receiveResult(add, shadowOf(cloud).getResultCode(), shadowOf(cloud).getResultIntent());
        waitFor(() -> detail.bookListInfo != null && detail.bookListInfo.books != null && detail.bookListInfo.books.size() == 2);
        assertEquals("The Lighthouse Keeper", ((ReplenishItem) detail.bookListInfo.books.get(1)).second);
    }

    private static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
