/*
 * Plain holder pairing an int id with a text string.
 */
package layout;

/**
 * 数据持有者类
 */
public class TextEntry
{
    public int id;
    public String text;
}
