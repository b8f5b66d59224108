/*
 * InstanceProvider whose get returns one zzaol obtained from zzaol.final__2 during class
 * initialization and shared by every instance.
 */
package app.ads;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaol;

@VisibleForTesting
public final class SharedProvider implements InstanceProvider {
    public static final zzaol instance = zzaol.final__2();

    @Override
    public final zzaol get() {
        return instance;
    }
}
