/*
 * Holds one static method that does nothing when called.
 */
package app.popup;

public class EmptyHelper {

    // 空实现
    public static void noOp() {
    }
}
