/*
 * Records open and close moments from the clock that zzbyv.IReader returns for the owner and
 * exports them in a Bundle under topen and tclose. Both start at -1, so a missing recording shows
 * as -1.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbyv;

public final class OpenCloseTimer {

    public final zzbyv owner;

    public long openTime;

    public long closeTime;


    public OpenCloseTimer(zzbyv owner) {
        this.owner = owner;
        this.openTime = -1L;
        this.closeTime = -1L;
    }


    public final void recordOpen() {
        // Calling this again overwrites the earlier time.
        this.openTime = zzbyv.IReader(this.owner).elapsedRealtime();
    }


    public final void recordClose() {
        this.closeTime = zzbyv.IReader(this.owner).elapsedRealtime();
    }


    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("topen", this.openTime);
        bundle.putLong("tclose", this.closeTime);
        return bundle;
    }

    public final long getCloseTime() {
        return this.closeTime;
    }
}
