/*
 * Hands a failed future's throwable to zzt.zzo().IReader together with a constant tag, and ignores
 * successful results.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ActiveViewListener implements zzfvn {
    public final String tag;

    // The tag is fixed; the argument is not used.
    public ActiveViewListener(String ignoredTag) {
        String fixedTag;
        fixedTag = "ActiveViewListener.callActiveViewJs";
        tag = fixedTag;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzt.zzo().IReader(throwable, this.tag);
    }

    /**
     * Successful results are dropped; only the failure path above does any work.
     */
    @Override
    public final void zzb(@Nullable Object result) {
    }
}
