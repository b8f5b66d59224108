/*
 * Listener-registration method whose registerListener step is carried out by the function returned
 * by RegistrationMethods.Builder.IReader; the listener holder, features, flag and code go to the
 * RegisterListenerMethod constructor unchanged.
 */
package api.client.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterMethodTask extends RegisterListenerMethod {
    public final RegistrationMethods.Builder builder;

    public RegisterMethodTask(RegistrationMethods.Builder builder, ListenerHolder listenerHolder, Feature[] features, boolean flag, int code) {
        super(listenerHolder, features, flag, code);
        this.builder = builder;
    }

    @Override
    public final void registerListener(Api.AnyClient client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        // The builder's function is looked up when the call runs, not when this object is built,
        // and the client and completion source pass through untouched.
        RegistrationMethods.Builder.IReader(builder).IReader(client, taskCompletionSource);
    }
}
