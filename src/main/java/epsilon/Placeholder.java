/*
 * Declares an empty final class that nothing outside it can instantiate.
 */
package epsilon;

public final class Placeholder {

    private Placeholder() {
    }
}
