/*
 * Implements zzgoz without declaring any members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoz;

public final class NoOpListener2 implements zzgoz {
}
