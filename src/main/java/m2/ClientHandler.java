/*
 * Handler on the given Looper that dispatches BaseGmsClient messages by message.what, after
 * comparing arg1 with client.zzd_2. arg2 carries a result or cause code. Codes 3, 4 and 5 end in a
 * failed ConnectionResult that is reported first to client.zzc and then to onConnectionFailed.
 * Code 6 handles suspension, and codes 1, 2 and 7 carry a zzc callback in obj that is either run
 * through reading or passed to notifyCallback.
 */
package m2;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;
import com.google.android.gms.internal.common.zzi;

public final class ClientHandler extends zzi {
    public final BaseGmsClient client;

    public ClientHandler(final BaseGmsClient client, final Looper looper) {
        super(looper);
        this.client = client;
    }

    /**
     * Takes the zzc callback from message.obj and calls its book method; handleMessage uses this
     * instead of reading for messages it does not run.
     */
    public static final void notifyCallback(final Message message) {
        final zzc callback = (zzc) message.obj;
        m1.IReader();
        callback.book();
    }

    /**
     * Codes 1, 2 and 7 are the ones whose obj is treated as a zzc callback.
     */
    public static final boolean isCallbackMessage(final Message message) {
        final int n = message.what;
        return n == 2 || n == 1 || n == 7;
    }

    @Override
    public final void handleMessage(final Message message) {
        // Messages from an earlier connection attempt are only released, not handled
        if (this.client.zzd_2.get() != message.arg1) {
            if (isCallbackMessage(message)) {
                notifyCallback(message);
            }
            return;
        }
        final int what = message.what;
        // While the client is not connecting, codes 1, 7 and 5, and code 4 when
        // enableLocalFallback is false, are only passed to notifyCallback.
        if ((what == 1 || what == 7 || (what == 4 && !this.client.enableLocalFallback()) || message.what == 5) && !this.client.isConnecting()) {
            notifyCallback(message);
            return;
        }
        final int what2 = message.what;
        Object o = null;
        // Code 4: arg2 becomes a ConnectionResult stored through zzg; if zzo holds and zzm does
        // not, zzi is called with 3 and nothing is reported.
        if (what2 == 4) {
            BaseGmsClient.zzg(this.client, new ConnectionResult(message.arg2));
            if (BaseGmsClient.zzo(this.client) && !BaseGmsClient.zzm(this.client)) {
                BaseGmsClient.zzi(this.client, 3, null);
                return;
            }
            // The failure reported is the ConnectionResult returned by zza when there is one,
            // otherwise a new one with code 8.
            if (BaseGmsClient.zza(this.client) != null) {
                o = BaseGmsClient.zza(this.client);
            } else {
                o = new ConnectionResult(8);
            }
            this.client.zzc.IReader((ConnectionResult)o);
            this.client.onConnectionFailed((ConnectionResult)o);
            return;
        }
        else if (message.what == 5) {
            // Same reporting as code 4, but without storing arg2 first.
            if (BaseGmsClient.zza(this.client) != null) {
                o = BaseGmsClient.zza(this.client);
            } else {
                o = new ConnectionResult(8);
            }
            this.client.zzc.IReader((ConnectionResult)o);
            this.client.onConnectionFailed((ConnectionResult)o);
            return;
        }
        else {
            // Code 3: arg2 is the error code, paired with obj as its PendingIntent only when obj
            // is one, else with null.
            if (message.what == 3) {
                if (message.obj instanceof PendingIntent) {
                    o = message.obj;
                }
                o = new ConnectionResult(message.arg2, (PendingIntent)o);
                this.client.zzc.IReader((ConnectionResult)o);
                this.client.onConnectionFailed((ConnectionResult)o);
                return;
            }
            // Code 6: zzi is called with 5, then the cause in arg2 goes to the callbacks from zzb
            // if any, then to the client, and zzn is called last with 5 and 1.
            if (message.what == 6) {
                BaseGmsClient.zzi(this.client, 5, null);
                if (BaseGmsClient.zzb(this.client) != null) {
                    BaseGmsClient.zzb(this.client).onConnectionSuspended(message.arg2);
                }
                this.client.onConnectionSuspended(message.arg2);
                BaseGmsClient.zzn(this.client, 5, 1, null);
                return;
            }
            // A code-2 message while the client is not connected is passed to notifyCallback
            // instead of being run.
            if (message.what == 2 && !this.client.isConnected()) {
                notifyCallback(message);
                return;
            }
            // The remaining codes 1, 2 and 7 run their callback through reading.
            if (isCallbackMessage(message)) {
                ((zzc)message.obj).reading();
                return;
            }
            // Any other code is logged through Log.wtf with a new Exception for its stack trace,
            // and the message is otherwise dropped.
            final int what5 = message.what;
            o = new Exception();
            Log.wtf("GmsClient", "Don't know how to handle message: " + what5, (Throwable)o);
        }
    }
}
