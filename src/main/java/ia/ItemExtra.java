/*
 * BaseItem with a key/value pair plus cover URL and author.
 */
package ia;

public class ItemExtra extends BaseItem {
    public String key;
    public String value;
    public String coverUrl;
    public String author;
}
