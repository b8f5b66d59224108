/*
 * Implements zzbb without adding or overriding any members.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbb;

public final class NoOpListener implements zzbb {
}
