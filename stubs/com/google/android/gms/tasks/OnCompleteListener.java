// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served): a small working
// implementation of a task that completes once, with listeners told on the main thread.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
