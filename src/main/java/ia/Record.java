/*
 * Plain entry with id, title, summary, cover, url, timestamp and flags; the strings start empty.
 */
package ia;

public class Record {
    public String id = "";
    public String title = "";
    public String summary = "";
    public String cover = "";
    public String url = "";
    public long timestamp;
    public int flags;
}
