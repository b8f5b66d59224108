/*
 * Callable named "getVersion" whose IReader returns a new zzah holding 0.0 for any evaluator and
 * parameter list. It keeps no state.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzah;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzy;

import java.util.List;

public final class GetVersionFunction extends zzai {
  public GetVersionFunction(zzy artifactVersionMap, String appVersion) {
    super("getVersion");
  }

  @Override
  public final zzap IReader(
      zzg evaluator,
      List<zzap> parameters) {
    return new zzah(0.0);
  }
}
