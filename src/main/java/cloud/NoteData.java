package cloud;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

/**
 * The notes of one book as restored from the cloud: its highlights (with their remarks) and
 * bookmarks, and the book's reading state.
 */
public class NoteData {

    public String bookName;

    public int type;

    public long updateTime;

    public float readPercent;

    public String readPosition;

    /**
     * Key of the book on the server; a note's uniquecheck starts with it.
     */
    public String bookId;

    /**
     * Device the notes were last written on.
     */
    public String deviceName;

    public ArrayList<BookHighLight> highlights;

    public ArrayList<Object> marks;

    public synchronized void addMark(Object mark) {
        if (marks == null) {
            marks = new ArrayList<Object>();
        }
        marks.add(mark);
    }

    public synchronized void addHighLight(BookHighLight highLight) {
        if (highlights == null) {
            highlights = new ArrayList<BookHighLight>();
        }
        highlights.add(highLight);
    }
}
