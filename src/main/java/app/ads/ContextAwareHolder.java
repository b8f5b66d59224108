/*
 * Implements two callback interfaces around an ad holder. The three Context callbacks (book, read
 * and reading) do nothing. zzn looks only at the holder's protected__3 value.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcww;
import com.google.android.gms.internal.ads.zzezf;

import java.util.ArrayList;

public final class ContextAwareHolder implements zzcww, zzcwd {
    public final Context context;
    public final zzbsa listener;
    public final zzezf adHolder;

    public ContextAwareHolder(Context context, zzezf adHolder, zzbsa listener) {
        this.context = context;
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public final void zzn() {
        // zzn returns at once when protected__3 is null or its IReader flag is false. Otherwise it
        // puts protected__3.reading into a local list, but only when that value is not empty.
        zzbsb protected__3 = this.adHolder.protected__3;
        if (protected__3 != null && protected__3.IReader) {
            ArrayList tmp = new ArrayList();
            if (!this.adHolder.protected__3.reading.isEmpty()) {
                tmp.add(this.adHolder.protected__3.reading);
            }
        }
    }

    /**
     * The Context argument may be null and is ignored.
     */
    @Override
    public final void book(@Nullable Context context) {
    }

    @Override
    public final void read(@Nullable Context context) {
    }

    @Override
    public final void reading(@Nullable Context context) {
    }
}
