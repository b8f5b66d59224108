/*
 * Listener-unregistration method whose unregisterListener step is carried out by the function
 * returned by RegistrationMethods.Builder.reading, while RegisterMethodTask uses Builder.IReader;
 * the listener key goes to the UnregisterListenerMethod constructor.
 */
package api.client.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterMethod extends UnregisterListenerMethod {
    public final RegistrationMethods.Builder builder;

    public UnregisterMethod(RegistrationMethods.Builder builder, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.builder = builder;
    }

    @Override
    public final void unregisterListener(Api.AnyClient client, TaskCompletionSource<Boolean> taskCompletionSource) throws RemoteException {
        RegistrationMethods.Builder.reading(builder).IReader(client, taskCompletionSource);
    }
}
