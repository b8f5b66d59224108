/*
 * Implements zzbb without declaring or overriding any members.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbb;

public final class NoOpCallback implements zzbb {
}
