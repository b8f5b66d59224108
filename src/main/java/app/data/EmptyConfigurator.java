/*
 * Implements zzbu with no fields or methods, and neither constructor uses its argument.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.measurement.zzbv;

public final class EmptyConfigurator implements zzbu {
  public EmptyConfigurator() {}

  public EmptyConfigurator(zzbv analyticsHelper) {}
}
