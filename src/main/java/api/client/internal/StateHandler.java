/*
 * Handler on the given looper for a zabi client. Message id 1 carries a LockedStateTask that runs
 * through execute with the client. Id 2 carries a RuntimeException that is rethrown on the looper
 * thread. Other ids are logged as warnings.
 */
package api.client.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.internal.base.zaq;

public final class StateHandler extends zaq {
    public final zabi client;

    public StateHandler(zabi manager, Looper looper) {
        super(looper);
        this.client = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ((LockedStateTask) message.obj).execute(client);
                return;
            case 2:
                // The throw happens on the handler's thread; a non-RuntimeException in obj fails
                // with ClassCastException instead.
                throw (RuntimeException) message.obj;
            default:
                StringBuilder sb = new StringBuilder(31);
                sb.append("Unknown message id: ");
                sb.append(message.what);
                Log.w("GACStateManager",sb.toString());
        }
    }
}
