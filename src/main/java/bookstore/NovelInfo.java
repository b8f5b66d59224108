/*
 * Plain holder for a count, a type and a label.
 */
package bookstore;

public class NovelInfo {
    public int count;
    public int type;
    public String label;
}
