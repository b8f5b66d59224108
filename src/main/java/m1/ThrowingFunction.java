/*
 * A one-argument function whose apply method may throw the checked exception type TException.
 */
package m1;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
