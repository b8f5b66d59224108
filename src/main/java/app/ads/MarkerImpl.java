/*
 * Empty implementation of the zzgoz interface, with no state and no behavior.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoz;

public final class MarkerImpl implements zzgoz {}
