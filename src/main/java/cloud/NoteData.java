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
     * Text of the book the note positions point into; a note's summary is cut from it.
     */
    public String bookContent;

    public ArrayList<BookHighLight> highlights;

    public ArrayList<Object> marks;
}
