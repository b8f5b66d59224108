/*
 * Plain data holder for a book entry, whose string fields all start empty, not null.
 */
package xc;

public class BookItem extends ItemBase {
    public String bookName     = "";
    public String storyName    = "";
    public String novelName    = "";
    public String filePath     = "";
    public String novelUrl     = "";
}
