// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served): a small working
// implementation of a task that completes once, with listeners told on the main thread.
package com.google.android.gms.tasks;

/** Tasks that are already complete. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
