/*
 * Holds one bookmark: the book it belongs to, its position string, type, time, offset and note,
 * with a setter for each field.
 */
package hd;

public class BookMark {
    /**
     * Database id, which deleteBookMark uses; other lookups use bookId with position.
     */
    public long id;
    public long bookId;
    public String position;
    public int type;
    public long time;
    public float offset;
    public String note;

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }


}
