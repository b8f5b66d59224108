/*
 * Declares a single show() method for objects that display themselves.
 */
package gift;

public interface Showable {

    void show();
}
