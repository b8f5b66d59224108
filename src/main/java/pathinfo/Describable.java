/*
 * Single-method contract for objects that return a text description of themselves.
 */
package pathinfo;

public interface Describable {
    String describe();
}
