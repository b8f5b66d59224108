/*
 * Holds two int values read from a zzfd, plus a position that readFrom resets to zero.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzacc;
import com.google.android.gms.internal.ads.zzfd;

public final class HeaderState {
    public int first;
    public int second;
    public int position;

    public HeaderState() {
    }

    /**
     * Reads first and then second with mynovel, so the data must hold them in that order.
     */
    public final void readFrom(zzfd data) {
        this.first = data.mynovel();
        this.second = data.mynovel();
        this.position = 0;
    }

    public HeaderState(zzacc source) {
    }
}
