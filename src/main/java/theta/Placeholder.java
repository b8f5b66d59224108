/*
 * Declares an empty final class whose constructor is private to it.
 */
package theta;

public final class Placeholder {

    private Placeholder() {
    }
}
