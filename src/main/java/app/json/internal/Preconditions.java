/*
 * Static argument checks that throw bare exceptions with no message.
 */
package app.json.internal;

public final class Preconditions {

    private Preconditions() {
        // Throwing here also blocks reflective instantiation.
        throw new UnsupportedOperationException();
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }

        // Returning the argument lets a caller check and assign in one expression.
        return obj;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
