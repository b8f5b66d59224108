/*
 * BaseItem describing one source, with level, title, url, path list, md5, etag, count, status and
 * visibility. The strings and array start empty, the numbers start at zero and visible starts
 * true.
 */
package ia;

public class Source extends BaseItem {
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_REMOTE = 1;
    public static final int SOURCE_CACHE = 2;

    public int level = 0;
    public String title = "";
    public String url = "";
    public String[] paths = new String[0];
    public String md5 = "";
    public String etag = "";
    public int count = 0;
    public int status = 0;
    public boolean visible = true;

}
