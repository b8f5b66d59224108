/*
 * Callable named "unmonitored" whose IReader returns the function object itself for any evaluator
 * and parameters, without evaluating any of them. The constructor keeps neither argument.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzt;

import java.util.List;

public final class UnmonitoredFunction extends zzai {
  public UnmonitoredFunction(zzt indicatorStore, String monitorName) {
    super("unmonitored");
  }

  @Override
  public final zzap IReader(zzg evaluator, List<zzap> parameters) {
    return this;
  }
}
