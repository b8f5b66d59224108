/*
 * BaseItem with index, title, url, cover, summary and body text; downloaded starts false.
 */
package ia;

public class Section extends BaseItem {
    public int index;
    public String title = "";
    public String url = "";
    public String cover = "";
    public String summary = "";

    public String content = "";
    public boolean downloaded = false;
}
