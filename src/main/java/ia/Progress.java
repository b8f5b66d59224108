/*
 * Reading position for a book, with update time, sync flag and device; it starts unsynced at time
 * 0.
 */
package ia;

public class Progress extends BaseModel {
    public String bookId = "";
    public String chapterId = "";
    public long updatedAt = 0;
    public boolean synced = false;
    public String device = "";
}
