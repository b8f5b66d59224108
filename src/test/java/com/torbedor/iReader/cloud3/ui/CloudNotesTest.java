package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static com.torbedor.iReader.read.ui.TxtReaderTest.tapPageMiddle;
import static com.torbedor.iReader.read.ui.TxtReaderTest.writeNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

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
import com.torbedor.iReader.read.ui.ShadowSelectionCore;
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

import cloud.NoteData;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * Notes and bookmarks of a store book, written while it is read, go to the cloud as the reader
 * closes; with the local copy cleared, the cloud shelf (ActivityCloud) lists the book and its
 * note list brings them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSelectionCore.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's Picture: the highlighter clears its picture by an empty recording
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

        // another book's bookmark and note, which deleting this book leaves standing
        ReadState other = new ReadState();
        other.endTime = id + 1;
        DBAdapter.getInstance().insertBookMark(other);
        BookHighLight otherNote = new BookHighLight();
        otherNote.bookId = id + 1;
        DBAdapter.getInstance().insertHighLight(otherNote);
        // a bookmark, stored as the reader stores it: its position comes from the layout core (a
        // stand-in here, which gives none), so the test names it
        ReadState mark = new ReadState();
        mark.endTime = id;
        mark.summary = "p0:120";
        mark.note = "The Lamp Room";
        mark.updateTime = System.currentTimeMillis();
        DBAdapter.getInstance().insertBookMark(mark);
        // a note on a selection that the core reports: the highlight menu's colour stores it, its
        // Note item keeps the text on it, and the reader's note catalog lists it
        ShadowSelectionCore.select(read, "the keeper climbed the stair", "p0:10", "p0:38");
        read.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_orange).performClick();
        writeNote(read, "read again");
        assertEquals(-36352, DBAdapter.getInstance().queryHighLightsList(id).get(0).color);
        tapMiddle(read.getWindow().getDecorView()); // closes the highlight menu
        tapPageMiddle(read).findViewById(0).performClick(); // the menu's catalog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View catalog = read.mControl.getWindow(900000008);
        withText(catalog, read.getString(R.string.read_bz)).performClick();
        assertTrue(withText(catalog, "the keeper climbed the stair").isShown());
        assertTrue(withText(catalog, "read again").isShown());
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
}
