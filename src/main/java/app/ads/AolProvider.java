/*
 * Interface for any object that can supply a zzaol instance on request.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaol;

public interface AolProvider {
    zzaol provideAol();
}
