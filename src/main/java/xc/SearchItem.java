/*
 * Data holder for a search result: strings default to empty, tags to an empty array and visible to
 * true.
 */
package xc;

public class SearchItem extends ItemBase {

    public String   bookName    = "";
    public String   storyName    = "";
    public String[] tags        = new String[0];
    public String   filePath    = "";
    public boolean  visible     = true;

    public String   summary     = "";
}
