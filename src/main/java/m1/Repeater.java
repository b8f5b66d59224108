package m1;

public final class Repeater {
    // Applies the function at least once; while repeats remain, the continuation supplies the next input
    // and a null input stops early. Returns the last output.
    public static <TInput, TResult, TException extends Throwable> TResult repeat(final int repeat, TInput input, final ThrowingFunction<TInput, TResult, TException> function, final Continuation<TInput, TResult> continuation) throws TException {
        TResult output;
        if (repeat < 1) {
            output = function.apply(input);
        } else {
            // A repeat below one still runs the function once; otherwise it runs at most repeat
            // times.
            int remaining = repeat;
            while (true) {
                output = function.apply(input);
                input = continuation.next(input, output);
                // The continuation runs after every call, including the last one, before the count
                // is checked.
                if (input == null || --remaining < 1) {
                    break;
                }
            }
        }
        return output;
    }
}
