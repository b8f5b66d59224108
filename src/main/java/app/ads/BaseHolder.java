/*
 * Empty base class with only a public no-argument constructor and no state.
 */
package app.ads;

public class BaseHolder {

    public BaseHolder() {
    }
}
