package tools;

/**
 * Results of blocks that threw, in the form Kotlin's Result keeps them.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** The failed result holding the exception. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
