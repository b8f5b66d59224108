package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.waitFor;
import static com.torbedor.iReader.TestUi.withText;
import static com.torbedor.iReader.cloud3.ui.CloudNotesTest.notesOf;
import static com.torbedor.iReader.cloud3.ui.CloudNotesTest.readAndWriteNotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.read.ui.ShadowSelectionCore;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicBoolean;

import cloud.NoteBook;
import ea.CloudSyncManager;
import server.replacement.ReplacementServer;
import server.replacement.State;

/**
 * Notes written in the reader are listed by the note screens: the books with notes
 * (ActivityMyCloudNoteList) and a book's notes (ActivityBookNoteList), both from the cloud; a
 * note edited from there (ActivityEditNote) goes back to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSelectionCore.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudNoteListTest {

    @Test
    public void notesMadeInTheReaderAreListedByTheNoteScreens() throws Exception {
        readAndWriteNotes();

        ActivityMyCloudNoteList books = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        waitFor(() -> books.adapter.getCount() == 1);
        NoteBook book = (NoteBook) books.adapter.getItem(0);
        assertEquals("The Lighthouse Keeper", book.bookName);
        assertEquals(1, book.noteCount);

        waitFor(() -> books.noteList.getChildCount() == 1);
        TextView date = books.noteList.getChildAt(0).findViewById(R.id.cloudNoteBookTime);
        assertEquals(String.valueOf(LocalDate.now()), date.getText().toString()); // the day the notes went up
        Screens.draw(books, "cloud_note_books");
        Screens.assertApart(books, books.getString(R.string.cloud_my_notebook), book.bookName,
                DateFormat.format("yyyy-MM-dd", book.updateTime).toString());
        assertFalse(books.loadingProgress.isShown());
        books.noteList.getChildAt(0).performClick(); // the book's row
        Intent open = shadowOf(books).getNextStartedActivity();
        ActivityBookNoteList list = Robolectric.buildActivity(ActivityBookNoteList.class, open).setup().get();
        waitFor(() -> list.noteData != null);
        BookHighLight note = list.noteData.highlights.get(1);
        assertEquals("read again", note.remark);

        // the note's Edit: the editor saves a new remark, which the list sends to the cloud
        waitFor(() -> list.noteList.getChildCount() == 2); // the date's label, the note
        Screens.draw(list, "book_notes");
        Screens.assertApart(list, list.getString(R.string.cloud_my_notebook_item),
                list.getString(R.string.cloud_note_remark, note.remark), list.getString(R.string.cloud_my_notebook_eidt));
        list.noteList.getChildAt(1).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, edit).setup().get();
        editor.noteEdit.setText("read again, aloud");
        clickable(editor.buttonGroup).performClick();
        shadowOf(list).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> !CloudSyncManager.getInstance().task.isAlive()); // the upload
        assertEquals("read again, aloud", notesOf(open).highlights.get(1).remark);
    }

    @Test
    public void sharingABooksNotesSendsTheHighlightedText() throws Exception {
        // the tests share the app's statics and the replacement server: as at a first start, no
        // book is open and the account's cloud holds nothing yet
        APP.clearBookStatus();
        State.put("cloud" + Account.getInstance().getUserName(), null);
        readAndWriteNotes();

        ActivityMyCloudNoteList books = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        waitFor(() -> books.noteList.getChildCount() == 1);
        touch(books.noteList.getChildAt(0)); // the book's row
        ActivityBookNoteList list = Robolectric.buildActivity(ActivityBookNoteList.class,
                shadowOf(books).getNextStartedActivity()).setup().get();
        waitFor(() -> list.noteData != null);

        // the title bar's export button, then the menu's share item
        touch(list.findViewById(R.id.title_tv_export));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(withText(menu, list.getString(R.string.cloud_my_notebook_daochu_other)));
        Intent send;
        do {
            send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("nothing was shared", send);
        } while (!Intent.ACTION_SEND.equals(send.getAction()));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(list.getString(R.string.cloud_note_summary, "the keeper climbed the stair")));
        assertFalse(text, text.contains("BookHighLight@"));
    }

    @Test
    public void aNoteBookListThatIsNotJsonShowsTheRetryView() throws Exception {
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BaseAccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasToken());
        // a server that answers with a plain page instead of the zipped list
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicBoolean asked = new AtomicBoolean();
        page.createContext("/", exchange -> {
            asked.set(exchange.getRequestURI().getPath().endsWith("/getUserNotebooks"));
            byte[] body = "<html>Service unavailable</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        String server = System.getProperty(ReplacementServer.PROPERTY);
        try {
            System.setProperty(ReplacementServer.PROPERTY, "http://127.0.0.1:" + page.getAddress().getPort());
            ActivityMyCloudNoteList books = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
            waitFor(() -> asked.get() && books.noDataView.isShown());
            assertFalse(books.loadingProgress.isShown());
        } finally {
            System.setProperty(ReplacementServer.PROPERTY, server);
            page.stop(0);
        }
    }

    private static View clickable(View view) {
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) {
                return found;
            }
        }
        return view;
    }
}
