/*
 * Tracks one service binding for ConnectionSupervisor, keyed by a zzn, and fans its connection
 * events out to the registered client connections. Client connections are map keys, each mapped to
 * a second connection given with it, and the events go to those mapped values. state is 3 while a
 * bind is pending, 1 once connected, and 2 when disconnected, unbound or after a refused bind.
 * bind schedules a code-1 timeout message keyed by the zzn on the supervisor's handler, and the
 * connect, disconnect and unbind paths remove it.
 */
package m2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzs;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionState implements ServiceConnection, zzs {
    /**
     * Maps each client ServiceConnection to the connection that receives callbacks; adding an
     * existing key replaces its earlier value.
     */
    public final Map serviceConnections;
    public int state;
    public boolean bound;
    @Nullable public IBinder binder;
    public ComponentName componentName;
    public final zzn key;
    public final ConnectionSupervisor supervisor;

    public ServiceConnectionState(final ConnectionSupervisor supervisor, final zzn key) {
        super();
        this.supervisor = supervisor;
        this.key = key;
        this.serviceConnections = new HashMap();
        // Starts at 2, the not-connected state, until bind is called.
        this.state = 2;
    }

    public final void addConnection(final ServiceConnection serviceConnection1, final ServiceConnection serviceConnection2, final String s) {
        this.serviceConnections.put(serviceConnection1, serviceConnection2);
    }

    public final boolean isConnectionEmpty() {
        return this.serviceConnections.isEmpty();
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // The lock is the supervisor's connection map, the same one SupervisorHandlerCallback
        // holds, so a timeout cannot run between removing its message and updating the state.
        synchronized (ConnectionSupervisor.getServiceConnections(this.supervisor)) {
            ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = binder;
            this.componentName = componentName;
            for (final ServiceConnection next : (Collection<ServiceConnection>) this.serviceConnections.values()) {
                next.onServiceConnected(componentName, binder);
            }
            // State becomes 1 only after every client has been told; a timeout already queued then
            // finds state 1 and does nothing.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        synchronized (ConnectionSupervisor.getServiceConnections(this.supervisor)) {
            ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            // Clearing the binder makes getBinder return null until the next connect.
            this.binder = null;
            this.componentName = componentName;
            for (final ServiceConnection next : (Collection<ServiceConnection>) this.serviceConnections.values()) {
                next.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final void removeConnection(final ServiceConnection serviceConnection, final String s) {
        this.serviceConnections.remove(serviceConnection);
    }

    public final void bind(final String s, @Nullable final Executor executor) {
        // State 3 marks the bind as pending, and the bind timeout acts only in this state.
        this.state = 3;
        final StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // When PlatformVersion.goto__3 returns true, the VM policy is relaxed to permit unsafe
        // intent launches during the bind, and the finally block restores the saved policy.
        if (PlatformVersion.goto__3()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            // bound records whether the connection client accepted the bind; the target comes from
            // the key and the supervisor's context, and this object receives the callbacks.
            this.bound = ConnectionSupervisor.getConnectionClient(this.supervisor).bind(ConnectionSupervisor.getContext(this.supervisor), s, this.key.IReader(ConnectionSupervisor.getContext(this.supervisor)), this, this.key.IReader(), executor);
            if (this.bound) {
                // Schedule the bind timeout
                final Message obtainMessage = ConnectionSupervisor.getHandler(this.supervisor).obtainMessage(1, this.key);
                // The delay is the supervisor's bind timeout; if no callback removes this message
                // first, SupervisorHandlerCallback reports a disconnect.
                ConnectionSupervisor.getHandler(this.supervisor).sendMessageDelayed(obtainMessage, ConnectionSupervisor.getBindTimeout(this.supervisor));
                return;
            }
            // A refused bind returns to state 2 and still unbinds, ignoring any
            // IllegalArgumentException from unbind.
            this.state = 2;
            try {
                ConnectionSupervisor.getConnectionClient(this.supervisor).unbind(ConnectionSupervisor.getContext(this.supervisor), this);
            } catch (IllegalArgumentException ex) {
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void unbind(final String s) {
        // Removing the timeout first keeps it from firing after the unbind; state then returns to
        // 2 whatever it was before.
        ConnectionSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
        ConnectionSupervisor.getConnectionClient(this.supervisor).unbind(ConnectionSupervisor.getContext(this.supervisor), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean containsConnection(final ServiceConnection serviceConnection) {
        return this.serviceConnections.containsKey(serviceConnection);
    }

    public final int getState() {
        return this.state;
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final boolean isBound() {
        return this.bound;
    }
}
