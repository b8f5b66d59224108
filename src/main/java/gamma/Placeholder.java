/*
 * Declares an empty final class that nothing outside it can instantiate.
 */
package gamma;

public final class Placeholder {

    private Placeholder() {
    }
}
