/*
 * Runnable that looks up the host context's own package version code, builds a zzaol result from
 * it with zzfjb.IReader, and hands the result to zzarr.IReader. On any failure it hands over null
 * instead. When the result is null or fails any of the listed checks, it asks the host for another
 * attempt with the number raised by one. This stops once attempt reaches 4.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzfjb;

public final class PackageVersionFetcher implements Runnable {
    public final zzarr host;
    public final int attempt;

    public PackageVersionFetcher(zzarr host, int attempt, boolean unused) {
        this.host = host;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        zzarr self = this.host;
        int attempt = this.attempt;

        if (attempt > 0) {
            try {
                // The delay grows linearly with the attempt number: attempt 3 sleeps 3000 ms, and
                // attempt 0 runs at once. An interrupt only cuts the wait short.
                Thread.sleep((long) (attempt * 1000));
            } catch (InterruptedException ignored) {
            }
        }

        zzaol result;
        try {
            PackageInfo packageInfo = self.IReader.getPackageManager().getPackageInfo(self.IReader.getPackageName(), 0);
            Context context = self.IReader;
            result = zzfjb.IReader(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        } catch (Throwable e) {
            // Catching Throwable means a missing package or any error thrown by zzfjb still
            // reaches the host, as a null result.
            result = null;
        }

        zzarr.IReader(this.host, result);
        // Schedules another attempt while the result is missing or incomplete.
        if (this.attempt < 4 && (result == null || !result.goto__4()
                || result.catch__3().equals("0000000000000000000000000000000000000000000000000000000000000000")
                || !result.long__4() || !result.void__3().goto__3() || result.void__3().else__3() == -2L)) {
            this.host.IReader(this.attempt + 1, true);
        }
    }
}
