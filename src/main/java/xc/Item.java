package xc;

/**
 * 条目
 */
public class Item {
}
