/*
 * Book summary whose strings start empty and numbers zero, so unset fields read as empty rather
 * than null.
 */
package ia;

public class BookInfo extends BaseModel {
    public String id = "";
    public String title = "";
    public String author = "";
    public String cover = "";
    public int status = 0;
    public int count = 0;
}
