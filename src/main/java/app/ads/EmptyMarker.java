/*
 * Empty implementation of zzgpc that adds no state or behaviour.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpc;

public final class EmptyMarker
  implements zzgpc
{
}
