package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.cloud3.ui.CloudNotesTest.notesOf;
import static com.torbedor.iReader.cloud3.ui.CloudNotesTest.readAndWriteNotes;
import static com.torbedor.iReader.cloud3.ui.CloudNotesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.NoteBook;

/**
 * Notes written in the reader are listed by the note screens: the books with notes
 * (ActivityMyCloudNoteList) and a book's notes (ActivityBookNoteList), both from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudNoteListTest {

    @Test
    public void notesMadeInTheReaderAreListedByTheNoteScreens() throws Exception {
        readAndWriteNotes();

        ActivityMyCloudNoteList books = Robolectric.buildActivity(ActivityMyCloudNoteList.class).setup().get();
        waitFor(() -> books.adapter.getCount() == 1);
        NoteBook book = (NoteBook) books.adapter.getItem(0);
        assertEquals("The Lighthouse Keeper", book.bookName);
        assertEquals(1, book.noteCount);

        books.adapter.listener.onItemClick(book); // the book's row tapped
        assertEquals("read again", notesOf(shadowOf(books).getNextStartedActivity()).highlights.get(1).remark);
    }
}
