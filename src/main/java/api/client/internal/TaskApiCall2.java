/*
 * Base for API calls whose outcome completes a TaskCompletionSource. The zabq-taking IReader runs
 * doExecute and turns failures into task exceptions: a Status becomes an ApiException and other
 * exceptions are set directly. trySetException leaves an already-completed task unchanged.
 */
package api.client.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall2<T> extends zac {
    public final TaskCompletionSource<T> taskCompletionSource;

    /**
     * The int is only passed to the zac constructor.
     */
    public TaskApiCall2(int i, TaskCompletionSource<T> taskCompletionSource) {
        super(i);
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void IReader(@NonNull Status status) {
        taskCompletionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void IReader(@NonNull Exception exc) {
        taskCompletionSource.trySetException(exc);
    }

    public abstract void	doExecute(zabq<?> client) throws RemoteException;

    @Override
    public final void IReader(zabq<?> client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            IReader(zai.IReader(e));
            throw e;
        } catch (RemoteException e) {
            IReader(zai.IReader(e));
        } catch (RuntimeException e) {
            taskCompletionSource.trySetException(e);
        }
    }

    @Override
    public void IReader(@NonNull zaad tracker, boolean flag) {
    }
}
