/*
 * Two int type constants: TYPE_ONE as 1 and TYPE_THREE as 3.
 */
package bean;

public class ItemType {

    public final static int TYPE_ONE = 1;
    public final static int TYPE_THREE = 3;
}
