/*
 * Implements zzgoz with no members of its own, so an instance carries only its type.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoz;

public final class PlaceholderMarker implements zzgoz {
}
