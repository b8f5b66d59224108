/*
 * Task API call whose execution is delegated to the function held by a TaskApiCall.Builder; the
 * features, flag and code go unchanged to the TaskApiCall constructor.
 */
package api.client.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BuilderTaskApiCall
extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public BuilderTaskApiCall(TaskApiCall.Builder builder, Feature[] features, boolean flag, int code) {
        super(features, flag, code);
        this.builder = builder;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // doExecute itself never sets a result on the completion source; it passes the client and
        // the source straight to the builder's function.
        TaskApiCall.Builder.IReader(this.builder).IReader(anyClient, taskCompletionSource);
    }
}
