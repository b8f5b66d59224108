/*
 * Adds detail fields to a summary, and each starts non-null: empty strings, an empty tags array
 * and visible set to true.
 */
package app.booklist.model;

public class BookListDetail extends BookListSummary {
    public String description = "";
    public String author = "";
    public String fileName = "";
    public String[] tags = {};
    public String shareUrl = "";
    public String sourceUrl = "";
    public boolean visible = true;
}
