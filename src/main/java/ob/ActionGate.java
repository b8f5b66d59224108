/*
 * Offers isBlocked, which returns false unless an implementer overrides it.
 */
package ob;

public interface ActionGate {
    default boolean isBlocked() {
        return false;
    }
}
