package cloud;

import java.io.Serializable;

/**
 * One book in the user's cloud notes: the summary shown in the note book list and handed between
 * the note screens as the "NoteBook" extra.
 */
public class NoteBook implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bookId;

    /**
     * Book name; the cover cache file is named after it.
     */
    public String bookName;

    public int type;

    public long updateTime;

    public int noteCount;

    public int markCount;

    public float readPercent;

    public String readPosition;

    /**
     * Set while the book's notes changed on this device and are not yet shown as synced.
     */
    public boolean dirty;
}
