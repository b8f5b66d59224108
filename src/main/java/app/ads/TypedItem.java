/*
 * An item that reports its kind as an int type code.
 */
package app.ads;

public interface TypedItem {
    int getType();
}
