package tools;

/**
 * The value of a finished block as code converted from Kotlin's runCatching keeps it: of() gives
 * the result of a block that returned, CoroutineUtils.createFailure the result of one that threw.
 */
public final class CoroutineSupport {

    public static final Companion Companion = new Companion();

    private CoroutineSupport() {
    }

    public static final class Companion {

        private Companion() {
        }
    }

    /** A successful result is the value itself. */
    public static Object of(Object value) {
        return value;
    }
}
