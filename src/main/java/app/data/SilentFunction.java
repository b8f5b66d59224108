/*
 * Defines a function registered under the fixed name "silent"; calling it ignores both the scope
 * and the arguments.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzt;

import java.util.List;

public final class SilentFunction extends zzai {
    public SilentFunction(zzt parent, String str) {
        super("silent");
    }

    @Override // com.google.android.gms.internal.measurement.zzai
    public final zzap IReader(zzg scope, List args) {
        // The call returns the function object itself as its result.
        return this;
    }
}
