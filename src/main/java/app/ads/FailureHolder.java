/*
 * Wraps a non-null Throwable as a failure value. FAILURE is a shared instance whose Throwable
 * records no stack.
 */
package app.ads;

/** A holder for a failed value. */
public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(
            new Throwable("Failure occurred while trying to finish a future.") {
                // Returning this from fillInStackTrace skips capturing a stack, so the shared
                // Throwable's trace stays empty.
                @Override
                public final synchronized Throwable fillInStackTrace() {
                    return this; // no stack trace
                }
            });
    public final Throwable exception;

    public FailureHolder(Throwable exception) {
        // throw null raises a NullPointerException, so a null exception is rejected.
        if (exception == null) {
            throw null;
        }

        this.exception = exception;
    }
}
