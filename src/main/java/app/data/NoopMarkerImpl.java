/*
 * Implements zzkh with no state or methods of its own.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzkh;

public final class NoopMarkerImpl implements zzkh {
  public NoopMarkerImpl() {}
}
