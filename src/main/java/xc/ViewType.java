/*
 * Holds a title and an int type whose named values are the TYPE_ constants 1 to 3.
 */
package xc;

public class ViewType extends Item {

    public String title;
    public int type;

    public final static int TYPE_BOOK  = 2;
    public final static int TYPE_READ = 1;
    public final static int TYPE_STORY = 3;
}
