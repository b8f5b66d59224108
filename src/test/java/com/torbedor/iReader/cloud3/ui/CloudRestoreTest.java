package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * A reader that needs no layout core to open, the comic reader, brings a book's bookmarks back
 * from the cloud into the note store: a bookmark goes up as the comic closes, and with the local
 * bookmarks gone, opening the comic again restores it (CloudSyncManager.restoreNotes).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRestoreTest {

    @Test
    public void aComicsBookmarkComesBackWhenItOpensAgain() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        store.findViewById(R.id.book_detail_add_bookshelf).performClick(); // a comic added from its detail page opens at once
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityCartoon comic = Robolectric.buildActivity(ActivityCartoon.class, open).setup().get();
        long id = DBAdapter.getInstance().queryBookID(1007).mID;

        // a bookmark on the second page, stored as the comic reader stores it (the comic core, a
        // stand-in, shows no page to mark)
        ReadState mark = new ReadState();
        mark.endTime = id;
        mark.summary = "1_2";
        mark.note = "The Kite Over the Dunes";
        mark.updateTime = System.currentTimeMillis();
        DBAdapter.getInstance().insertBookMark(mark);
        comic.finish();
        waitFor(() -> State.map("cloud" + Account.getInstance().getUserName()).containsKey("1007"));

        DBAdapter.getInstance().deleteBookMarkByBookId(id); // the phone's copy of it gone
        Robolectric.buildActivity(ActivityCartoon.class, open).setup();
        waitFor(() -> DBAdapter.getInstance().queryBookMarksA(id).size() == 1);
        ArrayList<ReadState> back = DBAdapter.getInstance().queryBookMarksA(id);
        assertEquals("1_2", back.get(0).summary);
        assertEquals("The Kite Over the Dunes", back.get(0).note);
    }
}
