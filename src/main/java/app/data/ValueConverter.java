/*
 * Single-method contract that turns a zzap parameter into a zzg.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface ValueConverter {
  zzg convert(zzap parameter);
}
