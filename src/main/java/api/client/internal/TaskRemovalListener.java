/*
 * Whenever the task completes, whether it succeeds, fails or is canceled, removes the stored
 * TaskCompletionSource from the collection returned by zaad.reading(tracker).
 */
package api.client.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class  TaskRemovalListener implements OnCompleteListener {

    public final zaad tracker;
    /**
     * Raw type; removal relies on the collection's own equality matching to find this source.
     */
    public final TaskCompletionSource source;

    public TaskRemovalListener(zaad tracker, TaskCompletionSource taskCompletionSource) {
        this.tracker = tracker;
        source = taskCompletionSource;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        zaad.reading(tracker).remove(source);
    }
}
