package cloud;

import java.io.Serializable;

import org.json.JSONObject;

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

    /**
     * Reads one entry of the backed-up note book list (the bookbase keys of BookmarkUploadTask).
     */
    public void parse(JSONObject obj) {
        bookId = obj.optString("bookid", "");
        bookName = obj.optString("name", "");
        type = obj.optInt("type", 0);
        updateTime = obj.optLong("updatetime", 0);
        noteCount = obj.optInt("notenum", 0);
        markCount = obj.optInt("marknum", 0);
        readPercent = (float) obj.optDouble("readpercent", 0);
        readPosition = obj.optString("readpostion", "");
    }
}
