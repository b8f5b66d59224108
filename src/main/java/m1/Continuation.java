/*
 * Derives the next input from the previous input and output; null stops.
 */
package m1;

import androidx.annotation.Nullable;

public interface Continuation<TInput, TResult> {
    @Nullable TInput next(TInput input, TResult output);
}
