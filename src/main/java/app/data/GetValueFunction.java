/*
 * Callable named "getValue" that looks up a string key in a zzo and falls back to a default. The
 * first argument's zzi() string is the key. The evaluated second argument is returned as-is when
 * zza gives null.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.measurement.zzo;

import java.util.List;

public final class GetValueFunction extends zzai {
  public final zzo valueSource;

  public GetValueFunction(zzn logger, String name, zzo valueSource) {
    super("getValue");

    this.valueSource = valueSource;
  }

  @Override
  public final zzap IReader(zzg evaluator, List<zzap> parameters) {
    zzh.IReader("getValue", 2, parameters);

    // Both arguments are evaluated before the lookup, so the default is evaluated even when the
    // lookup succeeds.
    zzap moduleName = evaluator.IReader(parameters.get(0));
    zzap loggerName = evaluator.IReader(parameters.get(1));

    String propertyName = moduleName.zzi();
    String propertyValue = valueSource.zza(propertyName);

    return propertyValue != null ? new zzat(propertyValue) : loggerName;
  }
}
