/*
 * Declares an empty final class whose constructor is private to it.
 */
package eta;

public final class Placeholder {

    private Placeholder() {
    }
}
