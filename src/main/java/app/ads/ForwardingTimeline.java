/*
 * A timeline wrapper that delegates period and window lookups to the timeline held in the
 * inherited field novel. It then forces a flag on each result before returning it: period.novel
 * and window.hello are set to true whatever the wrapped timeline reported.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcw;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzsz;
import com.google.android.gms.internal.ads.zzut;

public final class ForwardingTimeline extends zzsz {
    public ForwardingTimeline(zzut source, zzcx timeline) {
        super(timeline);
    }

    @Override
    public final zzcu IReader(int i, zzcu period, boolean z) {
        this.novel.IReader(i, period, z);
        period.novel = true;
        return period;
    }

    @Override
    public final zzcw IReader(int i, zzcw window, long j) {
        this.novel.IReader(i, window, j);
        window.hello = true;
        return window;
    }
}
