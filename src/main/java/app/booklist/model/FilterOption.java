/*
 * A search suggestion with a label and an int kind; TYPE_ONE to TYPE_THREE are 1, 2 and 3.
 */
package app.booklist.model;

public class FilterOption extends BaseModel {

    public static final int TYPE_ONE = 0x1;

    public static final int TYPE_TWO = 0x2;

    public static final int TYPE_THREE = 0x3;

    public String label;
    public int kind;
}
