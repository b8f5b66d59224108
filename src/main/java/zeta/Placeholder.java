/*
 * Declares an empty final class that nothing outside it can instantiate.
 */
package zeta;

public final class Placeholder {

    private Placeholder() {
    }
}
