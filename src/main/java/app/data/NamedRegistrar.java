/*
 * Binds a fixed name to a zzg so callers supply only the value to register.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public final class NamedRegistrar implements Registrar {

    public final zzg registrar;
    public final String name;

    @Override
    public final zzg register(zzap value) {
        // Returns the same zzg it registered into, so calls can be chained.
        this.registrar.IReader(this.name, value);
        return this.registrar;
    }

    public NamedRegistrar(zzg registrar, String name) {
        this.registrar = registrar;
        this.name = name;
    }
}
