/*
 * Handler.Callback for ConnectionSupervisor's handler; it processes messages whose obj is a zzn
 * key. Code 1 is the bind timeout scheduled by ServiceConnectionState.bind. Code 0 drops
 * connection states that have no clients. Both run under the supervisor's connection map lock and
 * return true, while other codes return false so the Handler handles them itself.
 */
package m2;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzp;

public final class SupervisorHandlerCallback implements Handler.Callback {
    public final ConnectionSupervisor supervisor;

    @Override
    public final boolean handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                // Bind timeout: report the still-binding connection as disconnected
                synchronized (ConnectionSupervisor.getServiceConnections(this.supervisor)) {
                    final zzn key = (zzn) message.obj;
                    final ServiceConnectionState state = (ServiceConnectionState) ConnectionSupervisor.getServiceConnections(this.supervisor).get(key);
                    // Only a state still at 3 is treated as timed out; a missing state, or one
                    // that is already connected or unbound, is left alone.
                    if (state != null && state.getState() == 3) {
                        final String str = String.valueOf(key);
                        final Exception exception = new Exception();
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + str, exception);
                        // The disconnect names the last known component, else the key's reading
                        // value, else a ComponentName built from the package returned by read with
                        // class "unknown"; checkNotNull throws if that package is null.
                        ComponentName component = state.getComponentName();
                        if (component == null) {
                            component = key.reading();
                        }
                        if (component == null) {
                            final String spackage = key.read();
                            Preconditions.checkNotNull((Object) spackage);
                            component = new ComponentName(spackage, "unknown");
                        }
                        // This clears the binder, notifies every client and sets state 2,
                        // reentering the lock already held here.
                        state.onServiceDisconnected(component);
                    }
                    return true;
                }
            case 0:
                // Unbind and drop a connection state that has no more clients
                synchronized (ConnectionSupervisor.getServiceConnections(this.supervisor)) {
                    final zzn key2 = (zzn) message.obj;
                    final ServiceConnectionState state2 = (ServiceConnectionState) ConnectionSupervisor.getServiceConnections(this.supervisor).get(key2);
                    // A state is dropped only when no clients remain; a bound one is unbound
                    // first, which also cancels its pending timeout.
                    if (state2 != null && state2.isConnectionEmpty()) {
                        if (state2.isBound()) {
                            state2.unbind("GmsClientSupervisor");
                        }
                        ConnectionSupervisor.getServiceConnections(this.supervisor).remove(key2);
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    public SupervisorHandlerCallback(final ConnectionSupervisor supervisor, final zzp listener) {
        this.supervisor = supervisor;
    }
}
