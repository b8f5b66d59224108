/*
 * Broadcast receiver that turns the active network into an int code and reports it through
 * zzfb.IReader with the stored listener. The code comes from the network type and, for types 0, 4
 * and 5, also from the subtype. When zzfn.IReader is at least 31 and the code is 5, the receiver
 * registers a DisplayInfoCallback holding the listener and unregisters it, reporting nothing
 * itself. It sends 5 directly only if that step throws a RuntimeException.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.zzez;
import com.google.android.gms.internal.ads.zzfb;
import com.google.android.gms.internal.ads.zzfn;

public final class NetworkStateReceiver extends BroadcastReceiver {

    public final zzfb listener;

    public NetworkStateReceiver(zzfb listener, zzez ignored) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        // Stays 0 when the connectivity state cannot be read.
        int state = 0;
        if (manager != null) {
            // A SecurityException from reading network info is swallowed. If it occurs before any
            // assignment, state stays 0 and 0 is reported.
            try {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network, or one that is not connected, gives code 1.
                if (info == null || !info.isConnected()) {
                    state = 1;
                } else {
                    // Example: type 0 with subtype 13 gives 5, type 1 gives 2, and type 9 gives 7.
                    switch (info.getType()) {
                        case 0:
                        case 4:
                        case 5: {
                            switch (info.getSubtype()) {
                                case 1:
                                case 2:
                                    state = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    state = 4;
                                    break;
                                case 13:
                                    state = 5;
                                    break;
                                case 18:
                                    state = 2;
                                    break;
                                case 20:
                                    // Subtype 20 gives 9 only when zzfn.IReader is at least 29,
                                    // and 0 otherwise.
                                    state = zzfn.IReader >= 29 ? 9 : 0;
                                    break;
                                default:
                                    // Subtypes not listed above, such as 0, 16 and 19, give 6.
                                    state = 6;
                                    break;
                            }
                            break;
                        }
                        case 1:
                            state = 2;
                            break;
                        case 6:
                            state = 5;
                            break;
                        case 9:
                            state = 7;
                            break;
                        default:
                            // Types 2, 3, 7, 8 and any other unlisted type give 8.
                            state = 8;
                            break;
                    }
                }
            } catch (SecurityException ignored) {
            }
        }

        // On newer systems a mobile connection is refined through a telephony callback.
        if (zzfn.IReader >= 31 && state == 5) {
            try {
                zzfb fallback = this.listener;
                TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
                if (telephony == null) {
                    // A missing TelephonyManager raises NullPointerException, which the
                    // RuntimeException handler below turns into a direct report of 5.
                    throw null;
                }
                DisplayInfoCallback callback = new DisplayInfoCallback(fallback);
                // The callback runs on the main executor and is unregistered immediately. This
                // path then returns without calling zzfb.IReader here.
                telephony.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephony.unregisterTelephonyCallback(callback);
                return;
            } catch (RuntimeException ignored) {
                // Any runtime failure while registering falls back to reporting the unrefined code
                // 5.
                zzfb.IReader(this.listener, 5);
                return;
            }
        }
        zzfb.IReader(this.listener, state);
    }
}
