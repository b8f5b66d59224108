/*
 * Immutable grouping of a zztn source, its zztm options and a SourceState, set once in the
 * constructor and exposed as final fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class StateHolder {
    public final zztn source;
    public final zztm options;
    public final SourceState state;

    public StateHolder(zztn source, zztm options, SourceState state) {
        this.source = source;
        this.options = options;
        this.state = state;
    }
}
