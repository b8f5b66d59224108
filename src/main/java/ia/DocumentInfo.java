/*
 * Metadata for one document: type, title, author, path, format and md5, all starting non-null.
 */
package ia;

public class DocumentInfo extends BaseModel {
    public int type = 0;
    public String title = "";
    public String author = "";
    public String path = "";
    public String format = "";
    public String md5 = "";
}
