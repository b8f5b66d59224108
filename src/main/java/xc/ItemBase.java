/*
 * Adds a title, a subtitle and an int code to Item.
 */
package xc;

public class ItemBase extends Item {
    /**
     * 标题
     */
    public String title;
    /**
     * 子标题
     */
    public String subtitle;
    public int    code;
}
