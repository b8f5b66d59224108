package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloud.NoteData;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * Notes and bookmarks of a store book, written while it is read, go to the cloud as the reader
 * closes; with the local copy cleared, the cloud shelf (ActivityCloud) lists the book and its
 * note list brings them back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudNotesTest {

    @Test
    public void notesMadeInTheReaderComeBackFromTheCloudShelf() throws Exception {
        readAndWriteNotes();

        // the cloud shelf, as the Mine tab's "my books" opens it: the book is no longer on the shelf
        Intent shelf = new Intent(RuntimeEnvironment.getApplication(), ActivityCloud.class).putExtra("isMyBookTitle", true);
        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class, shelf).setup().get();
        waitFor(() -> cloud.sortTabLayout.isShown());
        cloud.contentPager.setCurrentItem(ActivityCloud.TAB_EXCLUDE);
        waitFor(() -> cloud.excludeAdapter.findById(1001) != null);
        assertEquals("The Lighthouse Keeper", cloud.excludeAdapter.findById(1001).getName());

        cloud.excludeListView.getChildAt(cloud.excludeAdapter.items.indexOf(cloud.excludeAdapter.findById(1001))).performClick();
        NoteData notes = notesOf(shadowOf(cloud).getNextStartedActivity());
        assertEquals("the keeper climbed the stair", notes.highlights.get(1).summary);
        assertEquals("read again", notes.highlights.get(1).remark);
        assertEquals("p0:120", ((ReadState) notes.marks.get(0)).summary);
    }

    /** A new account reads the store book 1001, marks a page and writes a note, and closes it. */
    static void readAndWriteNotes() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());

        Bundle detail = new Bundle();
        detail.putString(BookDetailFragment.BOOK_ID_KEY, "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class)
                .putExtra("type", BookStoreFragmentManager.TYPE_BOOK_DETAIL).putExtra("bundle", detail);
        BookStoreMainActivity store = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        BookDetailFragment page = (BookDetailFragment) store.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.detailPresenter.detail != null);
        store.findViewById(R.id.book_detail_add_bookshelf).performClick();
        Intent[] reader = new Intent[1];
        waitFor(() -> reader[0] != null || (reader[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity_BookBrowser_TXT read = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, reader[0]).setup().get();
        long id = read.book.getBookItem().mID;

        // a bookmark and a note, stored as the reader stores them; their positions come from the
        // layout core (a stand-in here, which gives none), so the test names them
        // another book's bookmark and note, which deleting this book leaves standing
        ReadState other = new ReadState();
        other.endTime = id + 1;
        DBAdapter.getInstance().insertBookMark(other);
        BookHighLight otherNote = new BookHighLight();
        otherNote.bookId = id + 1;
        DBAdapter.getInstance().insertHighLight(otherNote);
        ReadState mark = new ReadState();
        mark.endTime = id;
        mark.summary = "p0:120";
        mark.note = "The Lamp Room";
        mark.updateTime = System.currentTimeMillis();
        DBAdapter.getInstance().insertBookMark(mark);
        BookHighLight note = new BookHighLight();
        note.bookId = id;
        note.positionS = "p0:10";
        note.positionE = "p0:38";
        note.summary = "the keeper climbed the stair";
        note.remark = "read again";
        DBAdapter.getInstance().insertHighLight(note);
        read.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(read.isFinishing());
        waitFor(() -> State.map("cloud" + Account.getInstance().getUserName()).containsKey("1001"));

        // the local copy cleared: the book, its file and its notes are gone from this phone
        BaseBook.deleteBook(read.book.getBookItem());
        assertTrue(DBAdapter.getInstance().queryBookMarksA(id).isEmpty());
        assertTrue(DBAdapter.getInstance().queryHighLightsList(id).isEmpty());
        assertEquals(1, DBAdapter.getInstance().queryBookMarksA(id + 1).size());
        assertEquals(1, DBAdapter.getInstance().queryHighLightsList(id + 1).size());
    }

    /** The book's note list (ActivityBookNoteList) as the intent opens it, once it has loaded. */
    static NoteData notesOf(Intent open) throws Exception {
        assertEquals(ActivityBookNoteList.class.getName(), open.getComponent().getClassName());
        ActivityBookNoteList list = Robolectric.buildActivity(ActivityBookNoteList.class, open).setup().get();
        waitFor(() -> list.noteData != null);
        // the list puts a date head in front of each day's notes
        assertEquals(2, list.noteData.highlights.size());
        return list.noteData;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
